/*
 * Turns incoming push messages into local notifications, handing only messages typed "information"
 * to NotificationManager. The id, title and message must all be present, or the message is dropped
 * without a trace.
 */
package no.welrolin.selfservice.push.services.messaging

import com.renteto.kits.push.model.OnMessageReceivedListener
import com.renteto.kits.push.model.RemoteMessage
import no.welrolin.selfservice.push.domain.Notification
import no.welrolin.selfservice.push.services.notification.NotificationManager

private const val TAG = "FCM"

internal class RemoteMessagingListener(
    private val notificationManager: NotificationManager
) : OnMessageReceivedListener {

    override fun onMessageReceived(message: RemoteMessage) {
        logRemoteMessageReceived(message)

        val messageId = message.messageId
        val data = message.data
        // Messages of any other type, or with no type, are ignored.
        if (data["type"] == "information") {
            notificationManager.showNotification(
                Notification(
                    messageId ?: return,
                    data["title"] ?: return,
                    data["message"] ?: return
                )
            )
        }
    }

    private fun logRemoteMessageReceived(remoteMessage: RemoteMessage) {}
}
