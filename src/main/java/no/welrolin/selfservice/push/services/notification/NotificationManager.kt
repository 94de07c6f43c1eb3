/*
 * Shows a local notification on the "info" channel. It runs only when PushServices reports an
 * activated provider. The small icon and accent color are read from the app's manifest metadata,
 * and a tap on the notification relaunches the app's launcher activity. The system service and the
 * metadata bundle are looked up lazily, once per instance, on first use.
 */
package no.welrolin.selfservice.push.services.notification

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import no.welrolin.selfservice.push.PushServices
import no.welrolin.selfservice.push.domain.Notification

internal class NotificationManager(
    private val context: Context
) {
    /**
     * Nullable because the lookup can return null, so every use goes through a safe call and
     * silently does nothing in that case.
     */
    private val manager: android.app.NotificationManager? by lazy {
        ContextCompat.getSystemService(context, android.app.NotificationManager::class.java)
    }

    /**
     * Read on first icon or color lookup; shared by both retrieve methods.
     */
    private val metadata: Bundle by lazy {
        context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        ).metaData
    }

    fun showNotification(notification: Notification) {
        // A null provider callback counts as not activated, so nothing is shown.
        if (PushServices.isActivatedProvider?.invoke() != true) {
            return
        }

        // Channels exist only from Android O on. Creating the channel again on each call leaves an
        // already existing channel with the same id in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager?.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL,
                    NOTIFICATION_CHANNEL_NAME,
                    android.app.NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        // Null when the package has no launcher activity; the notification is then posted with no
        // tap action.
        val notificationIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val pendingIntent = notificationIntent?.run {
            // Setting the action to the id makes intents for different notifications unequal, and
            // the hashed id as request code keeps their PendingIntents apart as well.
            action = notification.id
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            PendingIntent.getActivity(
                context, notification.id.hashCode(), this, 0
            )
        }

        // The id is used as the tag with a fixed numeric id 0, so a second notification with the
        // same id replaces the first, while distinct ids stack.
        manager?.notify(notification.id, 0, NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
            .setSmallIcon(retrieveDefaultNotificationIcon())
            .setColor(retrieveDefaultNotificationColor())
            .setContentIntent(pendingIntent)
            .setContentTitle(notification.title)
            .setContentText(notification.message)
            .setTicker(notification.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
            .setAutoCancel(true)
            .build()
        )
    }

    @DrawableRes
    private fun retrieveDefaultNotificationIcon(): Int {
        // getInt yields 0 when the key is absent, which equals Resources.ID_NULL and triggers the
        // exception below.
        val icon = metadata.getInt("com.google.firebase.messaging.default_notification_icon")

        if (icon == Resources.ID_NULL) {
            throw RuntimeException("Missing Notification drawable resource metadata in manifest.")
        }

        return icon
    }

    @ColorInt
    private fun retrieveDefaultNotificationColor(): Int {
        // An absent key gives 0, which getColor rejects with NotFoundException; that is rethrown
        // with a clearer message.
        val color = metadata.getInt("com.google.firebase.messaging.default_notification_color")

        try {
            return ContextCompat.getColor(context, color)
        } catch (ex: Resources.NotFoundException) {
            throw RuntimeException("Missing Notification color resource metadata in manifest.", ex)
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL = "info"
        private const val NOTIFICATION_CHANNEL_NAME = "Information"
    }
}
