package no.welrolin.selfservice.ui.screens.activation.lockout

import javax.inject.Inject
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationLockoutPresenter(view: ActivationLockoutView) : BasePresenter<ActivationLockoutView>(view) {

    @Inject
    lateinit var appPreferences: AppPreferences

    init {
        Injector.component.inject(this)
    }

    /**
     * After a lock-out the app starts over from splash: everything stored is cleared but the
     * accepted terms.
     */
    fun prepareAppForRestart() {
        appPreferences.clear(keepAcceptedTerms = true)
        // The preferences are emptied before the view is told, and they are emptied even when no
        // view is attached to receive the signal.
        view?.onAppPreparedForRestart()
    }
}
