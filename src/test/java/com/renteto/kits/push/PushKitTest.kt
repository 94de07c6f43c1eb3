/*
 * Checks that PushKit hands out one shared Google provider, and that a provider built with Google
 * disabled is a separate instance. It also checks that tokens and messages the Firebase service
 * receives reach only the shared provider's listeners. The test starts the service under
 * Robolectric and feeds it a token, an empty token and a data message. It then runs the main
 * looper, so that deliveries queued there have happened before the checks.
 */
package com.renteto.kits.push

import com.google.firebase.messaging.RemoteMessage as FirebaseMessage
import com.renteto.kits.push.model.RemoteMessage
import com.renteto.kits.push.model.google.GPushProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushKitTest {
    @Test
    fun firebaseTokensAndMessagesReachTheSharedProvidersListeners() {
        val provider = PushKit.getProvider()
        assertTrue(provider is GPushProvider)
        // A second call without options must return the same instance, which is why its listeners
        // hear the service.
        assertSame(provider, PushKit.getProvider())
        val disabled = PushKit.getProvider(PushKit.Options.Builder().disableGoogle().build())
        assertNotSame(provider, disabled)

        val tokens = mutableListOf<String>()
        val messages = mutableListOf<RemoteMessage>()
        provider.setTokenListener { tokens.add(it) }
        // The provider is shared by every test in this JVM: drop a token an earlier test left cached.
        tokens.clear()
        provider.setMessageListener { messages.add(it) }
        // Any message that reaches the provider built without Google fails the test.
        disabled.setMessageListener { throw AssertionError("the disabled provider got a message") }

        val service = Robolectric.buildService(GooglePushService::class.java).create().get()
        service.onNewToken("token-1")
        // The expected token list holds only token-1, so an empty token must not reach the
        // listener.
        service.onNewToken("")
        service.onMessageReceived(
            FirebaseMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1")
                .addData("type", "information").build()
        )
        // Runs the tasks queued on the main looper, so that any delivery posted there has arrived
        // before the lists are checked.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("token-1"), tokens)
        // A late listener hears the cached token at once.
        val late = mutableListOf<String>()
        provider.setTokenListener { late.add(it) }
        assertEquals("token-1", late.first())
        assertEquals("m1", messages.single().messageId)
        assertEquals("information", messages.single().data["type"])
        // A data-only message has no notification part.
        assertEquals(null, messages.single().notification)
    }
}
