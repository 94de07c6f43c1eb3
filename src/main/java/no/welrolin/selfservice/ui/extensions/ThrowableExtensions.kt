/*
 * Maps an error to a reaction for the user and returns true when it was handled, false when the
 * caller must handle it. Unauthorized API errors go to the splash screen and too-many-attempts
 * errors show a toast. Network-type exceptions show a connection alert only when the device has no
 * active connection.
 */
package no.welrolin.selfservice.ui.extensions

import android.app.Activity
import android.net.ConnectivityManager
import androidx.core.content.getSystemService
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.ui.screens.landing.splash.newSplashIntent
import no.welrolin.selfservice.ui.widgets.bottomsheet.AlertBottomSheet

fun Throwable.handleError(activity: Activity, ignoreTooManyAttempts: Boolean = false): Boolean {
    if (this is ApiException) {
        if (isUnauthorized) {
            activity.navigateTo(newSplashIntent(activity), true)
            return true
        }
        if (isTooManyAttempts) {
            // Returning false leaves this case to the caller.
            if (ignoreTooManyAttempts) return false
            activity.toast(R.string.error_default_title)
            return true
        }
    }
    if (this is SocketException || this is SSLException || this is UnknownHostException || this is InterruptedIOException) {
        // A missing manager or network counts as disconnected. When connected, the method falls
        // through to false.
        val isConnected: Boolean = activity.getSystemService<ConnectivityManager>()?.activeNetworkInfo?.isConnected ?: false
        if (!isConnected) {
            AlertBottomSheet(activity, R.string.error_connection_title, R.string.error_connection_message).show()
            return true
        }
    }
    return false
}
