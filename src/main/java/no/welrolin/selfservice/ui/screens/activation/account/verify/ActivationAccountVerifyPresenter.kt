/*
 * Runs the account verification step of activation through AccountRepository: a one-time code is
 * verified, and on success the customer links are refreshed and handed to the view so one can be
 * selected, which completes activation. Each request pushes its results onto the Android main
 * thread, flips the shared inProgress flag on subscribe and termination, and registers its
 * subscription with the base presenter for disposal on destroy. Failures are logged and passed to
 * a separate view callback for each step.
 */
package no.welrolin.selfservice.ui.screens.activation.account.verify

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationAccountVerifyPresenter(view: ActivationAccountVerifyView) : BasePresenter<ActivationAccountVerifyView>(view) {

    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var appPreferences: AppPreferences

    /**
     * Holds the last value passed to notifyInProgress, so it is true while the most recently
     * subscribed request is still running.
     */
    var inProgress = false

    init {
        // Fills the lateinit repository and preferences fields; any method called before this
        // would find them uninitialised.
        Injector.component.inject(this)
    }

    fun verifyCustomerLink(otp: String, customerGuid: String?) {
        // On success the flag is set false and then true again straight away, because
        // updateCustomerLinks starts its own request.
        val disposable = accountRepository.verifyCustomerLink(otp, customerGuid)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { notifyInProgress(true) }
                .doOnError { notifyInProgress(false) }
                .doOnComplete { notifyInProgress(false) }
                .subscribe(
                        { updateCustomerLinks() },
                        {
                            logError(it)
                            view?.onVerifyCustomerLinkFailed(it)
                        }
                )

        unsubscribeOnDestroy(disposable)
    }

    fun prepareAppForRestart() {
        // Preferences are cleared before the view is told, so a restart it triggers begins from
        // the cleared state.
        appPreferences.clear(true)
        view?.onAppPreparedForRestart()
    }

    private fun updateCustomerLinks() {
        val disposable = accountRepository.updateCustomerLinks()
                .toSingle { accountRepository.account!!.customerLinks }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { notifyInProgress(true) }
                .doOnError { notifyInProgress(false) }
                .doOnSuccess { notifyInProgress(false) }
                .subscribe(
                        { customerLinks ->
                            view?.onCustomerLinksUpdated(customerLinks)
                        },
                        { error ->
                            logError(error)
                            view?.onUpdateCustomerLinksFailed(error)
                        }
                )

        unsubscribeOnDestroy(disposable)
    }

    fun selectCustomerLink(customerLink: CustomerLink) {
        val disposable = accountRepository.selectCustomerLink(customerLink)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { notifyInProgress(true) }
                .doOnTerminate { notifyInProgress(false) }
                .subscribe(
                        {
                            view?.onAccountActivated()
                        },
                        { error ->
                            logError(error)
                            view?.onSelectCustomerLinkFailed(error)
                        }
                )

        unsubscribeOnDestroy(disposable)
    }

    /**
     * Keeps the field and the view's indicator in step by changing both in one place.
     */
    private fun notifyInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
        view?.onInProgress(inProgress)
    }
}
