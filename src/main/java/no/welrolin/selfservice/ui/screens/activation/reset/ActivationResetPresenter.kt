package no.welrolin.selfservice.ui.screens.activation.reset

import javax.inject.Inject
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationResetPresenter(view: ActivationResetView) : BasePresenter<ActivationResetView>(view) {

    @Inject
    lateinit var appPreferences: AppPreferences

    init {
        Injector.component.inject(this)
    }

    /**
     * After a forgotten PIN the app starts over from splash: everything stored is cleared but the
     * accepted terms.
     */
    fun prepareAppForRestart() {
        appPreferences.clear(keepAcceptedTerms = true)
        // Preferences are cleared before the view is notified; without an attached view they are
        // still cleared and no restart is signalled.
        view?.onAppPreparedForRestart()
    }
}
