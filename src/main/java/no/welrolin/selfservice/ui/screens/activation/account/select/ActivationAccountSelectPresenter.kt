/*
 * Connects the selection screen to AccountRepository: it reads customer links and the selected
 * guid from the repository's current account, logs analytics events and runs the select request. A
 * public in-progress flag blocks duplicate requests and, through the activity, the back button
 * until the result comes back on the main thread.
 */
package no.welrolin.selfservice.ui.screens.activation.account.select

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationAccountSelectPresenter(view: ActivationAccountSelectView) : BasePresenter<ActivationAccountSelectView>(view) {

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Changed only by notifyInProgress; true from the start of a request until its success or
     * error callback.
     */
    var selectAccountInProgress = false

    init {
        Injector.component.inject(this)
    }

    /**
     * Both getters return null when the repository has no account.
     */
    fun getCustomerLinks() = accountRepository.account?.customerLinks

    fun getSelectedCustomerLinkGuid() = accountRepository.account?.selectedCustomerLinkGuid

    override fun onViewCreated() {
        super.onViewCreated()

        Analytics.logEvent("select_account_screen_opened")
    }

    fun onCallSupportClicked() {
        Analytics.logEvent("select_account_click_call_support")
    }

    fun onNextClicked() {
        Analytics.logEvent("select_account_click_next")
    }

    fun selectCustomerLink(customerLink: CustomerLink) {
        // A call made while a request is running is ignored.
        if (selectAccountInProgress) return
        notifyInProgress(true)

        val disposable = accountRepository
                .selectCustomerLink(customerLink)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { // Success
                            notifyInProgress(false)
                            view?.onAccountActivated()
                        },
                        { e -> // Error
                            logError(e)
                            notifyInProgress(false)
                            view?.onSelectCustomerLinkFailed(e)
                        }
                )

        // The subscription is passed to unsubscribeOnDestroy; the callbacks use view?. and do
        // nothing if the view is null.
        unsubscribeOnDestroy(disposable)
    }

    private fun notifyInProgress(inProgress: Boolean) {
        selectAccountInProgress = inProgress
        view?.onInProgress(inProgress)
    }
}
