/*
 * Feeds Firebase messages and tokens straight into the app's push service, built on its own by
 * Robolectric, and checks what reaches the notification shade, the push hub and the backend. Each
 * push is followed by flow.idle, so main-thread work the service posts has run before the
 * assertions.
 */
package no.welrolin.selfservice.push

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.microsoft.windowsazure.messaging.NotificationHub
import com.renteto.kits.push.GooglePushService
import no.welrolin.selfservice.Application
import no.welrolin.selfservice.ui.AppFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages and tokens as Firebase hands them to the app (issue 9). */
@RunWith(RobolectricTestRunner::class)
class PushFlowTest {
    private val flow = AppFlow()
    /**
     * Because the service exists apart from any screen, a message can arrive before sign-in, as in
     * the first test.
     */
    private val firebase = Robolectric.buildService(GooglePushService::class.java).create().get()
    private val notifications get() = shadowOf(flow.app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun anInformationPushShowsANotificationOnceTheAccountIsActivated() {
        // Before the account is activated a push produces no notification at all.
        push("m1", "information")
        assertTrue(notifications.isEmpty())

        flow.signIn()
        push("m2", "information")
        val shown = flow.waitFor { notifications.singleOrNull() }
        assertEquals("Driftsmelding", shadowOf(shown).contentTitle)
        assertEquals("Nettet er tilbake.", shadowOf(shown).contentText)

        // An invoice push adds no notification, so the count stays at the one shown for m2.
        push("m3", "invoice")
        assertEquals(1, notifications.size)
    }

    @Test
    fun aNewTokenReachesTheHubAndTheBackend() {
        flow.signIn()
        val activationId = (flow.app as Application).accountRepository.account!!.activationId
        val token = "fcm-token-" + System.nanoTime()
        firebase.onNewToken(token)
        // Both the hub's registered handle and the backend's stored handle must equal this exact
        // token; the nanoTime suffix keeps it from matching a handle left from an earlier run.
        flow.waitFor { NotificationHub.getRegisteredHandle("sample-push-hub")?.takeIf { it == token } }
        flow.waitFor { flow.backend.pushHandle(activationId)?.takeIf { it == token } }
    }

    private fun push(id: String, type: String) {
        firebase.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(id)
                .addData("type", type).addData("title", "Driftsmelding").addData("message", "Nettet er tilbake.").build()
        )
        // Runs whatever the service posted to the main thread before the caller checks the
        // notifications.
        flow.idle()
    }
}
