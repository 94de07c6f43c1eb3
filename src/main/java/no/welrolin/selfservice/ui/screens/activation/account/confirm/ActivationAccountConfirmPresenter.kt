/*
 * Sends the user's yes or no answer on a customer link to the account repository, and on request
 * selects a link to activate. Each request reports progress when subscribed, delivers its result
 * on the Android main thread, and calls one success or failure callback on the view, which may be
 * null. Every subscription is registered with unsubscribeOnDestroy. The repository is injected in
 * init, so it is set before any request runs.
 */
package no.welrolin.selfservice.ui.screens.activation.account.confirm

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.model.VerificationState
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationAccountConfirmPresenter(view: ActivationAccountConfirmView) : BasePresenter<ActivationAccountConfirmView>(view) {

    @Inject
    lateinit var accountRepository: AccountRepository

    init {
        Injector.component.inject(this)
    }

    /**
     * Yes maps to ACCEPTED, and the no answer below maps to DENIED. Both go through the same
     * request.
     */
    fun confirmMe(unverifiedCustomerLink: CustomerLink) {
        confirmCustomerLink(unverifiedCustomerLink, VerificationState.ACCEPTED)
    }

    fun confirmNotMe(unverifiedCustomerLink: CustomerLink) {
        confirmCustomerLink(unverifiedCustomerLink, VerificationState.DENIED)
    }

    private fun confirmCustomerLink(unverifiedCustomerLink: CustomerLink, verificationState: VerificationState) {
        // The customer links are read from the repository's account only after the state update
        // completes, so the view gets the list as it stands after the answer.
        val request = accountRepository.updateVerificationStateForCustomerLink(unverifiedCustomerLink, verificationState)
                .toSingle { accountRepository.account!!.customerLinks }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.onInProgress(true) }
        request.subscribe(
                { customerLinks ->
                    view?.onInProgress(false)
                    view?.onCustomerLinkConfirmed(customerLinks)
                },
                {
                    view?.onInProgress(false)
                    view?.onCustomerLinkConfirmFailed(it)
                })
                .unsubscribeOnDestroy()
    }

    /**
     * The activity calls this after a confirmation when exactly one verified link or a default
     * link is found.
     */
    fun selectCustomerLink(customerLink: CustomerLink) {
        val request = accountRepository.selectCustomerLink(customerLink)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.onInProgress(true) }
        request.subscribe(
                {
                    view?.onInProgress(false)
                    view?.onAccountActivated()
                },
                {
                    view?.onInProgress(false)
                    view?.onSelectCustomerLinkFailed(it)
                })
                .unsubscribeOnDestroy()
    }
}
