/*
 * Turns the phone text from the view into an activation request, then reports its progress and
 * outcome to the view's callbacks on the main thread.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.phone

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationOnboardingPhonePresenter(view: ActivationOnboardingPhoneView) : BasePresenter<ActivationOnboardingPhoneView>(view) {

    init {
        Injector.component.inject(this)
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    fun activate(phoneNumber: String) {
        Analytics.logEvent("phone_click_next")

        // substringAfter returns the whole string when there is no "+"; e.g. "+12345678" becomes
        // "12345678".
        val normalizedPhone = phoneNumber.substringAfter("+") // Strip leading "+"

        val request = accountRepository
                .newActivation(normalizedPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.onActivationInProgress(inProgress = true) }

        val subscription = request.subscribe({ account ->
            view?.onActivationInProgress(inProgress = false)
            view?.onActivationResult(account)
        }, { error ->
            logError(error)
            // In-progress is switched off before the failure callback, so the Next button is shown
            // and enabled again.
            view?.onActivationInProgress(inProgress = false)
            view?.onActivationFailed(error)
        })

        unsubscribeOnDestroy(subscription)
    }

    companion object {
        /**
         * Prefix bounds count the "+" character; the view uses all four limits to enable Next and
         * to cap field lengths.
         */
        const val PHONE_NUMBER_PREFIX_MIN_LENGTH = 2
        const val PHONE_NUMBER_PREFIX_MAX_LENGTH = 5
        const val PHONE_NUMBER_MIN_LENGTH = 6
        const val PHONE_NUMBER_MAX_LENGTH = 11
    }
}
