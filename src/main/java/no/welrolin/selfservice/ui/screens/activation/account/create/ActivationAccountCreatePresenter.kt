/*
 * Presenter for the customer-number screen that runs the link request and the restart, reporting
 * through ActivationAccountCreateView. Its repository and preferences are filled by the injector
 * during construction.
 */
package no.welrolin.selfservice.ui.screens.activation.account.create

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationAccountCreatePresenter(view: ActivationAccountCreateView) : BasePresenter<ActivationAccountCreateView>(view) {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    init {
        // Must run before any method reads the lateinit fields, which throw if still unset.
        Injector.component.inject(this)
    }

    fun createCustomerLink(customerId: String) {
        // Results arrive on the main thread so the view can update widgets. Progress is turned on
        // at subscription and off before either outcome callback, and each view call is skipped
        // while view is null.
        val disposable = accountRepository.createCustomerLink(customerId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.onInProgress(true) }
                .subscribe({
                    view?.onInProgress(false)
                    view?.onCustomerLinkCreated(it)
                }, {
                    logError(it)
                    view?.onInProgress(false)
                    view?.onCreateCustomerLinkFailed(it)
                })

        unsubscribeOnDestroy(disposable)
    }

    fun prepareAppForRestart() {
        // Preferences are cleared before the view is told, so the splash screen opens after the
        // clear.
        appPreferences.clear(true)
        view?.onAppPreparedForRestart()
    }
}
