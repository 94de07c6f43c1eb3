/*
 * Keeps the device registered with a notification hub under the latest push token. Construction
 * subscribes to the token stream, and each token emitted triggers a fresh registration on the
 * given scheduler.
 */
package no.welrolin.selfservice.push.services.registration

import android.content.Context
import com.microsoft.windowsazure.messaging.NotificationHub
import io.reactivex.Scheduler
import no.welrolin.selfservice.push.services.token.TokenRepository

internal class RegistrationRepository(
    context: Context,
    tokenRepository: TokenRepository,
    scheduler: Scheduler
) {

    /**
     * Hub name and connection string are fixed here, not injected.
     */
    private val hub = NotificationHub(
        "sample-push-hub",
        "Endpoint=sb://sample-push-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>",
        context
    )

    /**
     * The subscription is never disposed, so it lives as long as this instance and the token
     * stream.
     */
    init {
        tokenRepository.token
            .observeOn(scheduler)
            .doOnNext(::updateRegistration)
            .subscribe()
    }

    private fun updateRegistration(token: String) {
        try {
            // Unregistering first leaves only the newest token registered.
            hub.unregister()
            hub.register(token)
        } catch (ex: Exception) {
            // Fail silently
        }
    }
}
