/*
 * Receives new push tokens, stores them, and republishes them as an observable stream for
 * consumers such as RegistrationRepository.
 */
package no.welrolin.selfservice.push.services.token

import com.renteto.kits.push.model.OnTokenChangedListener
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import no.welrolin.selfservice.push.PushServices
import no.welrolin.selfservice.push.services.token.prefs.TokenPreferences

internal class TokenRepository(
    private val prefs: TokenPreferences
) : OnTokenChangedListener {

    /**
     * A BehaviorSubject replays the latest token to subscribers that attach after it arrived.
     */
    private val _token = BehaviorSubject.create<String>()
    val token: Observable<String> get() = _token

    /**
     * Order: persist, notify internal subscribers, then the optional external listener.
     */
    override fun onNewToken(token: String) {
        prefs.token = token
        _token.onNext(token)
        (PushServices.onPushTokenChangedListener)?.invoke(token)
    }
}
