package no.welrolin.selfservice.ui.screens.activation.error

import javax.inject.Inject
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationErrorPresenter(view: ActivationErrorView) : BasePresenter<ActivationErrorView>(view) {

    @Inject
    lateinit var appPreferences: AppPreferences

    init {
        Injector.component.inject(this)
    }

    /**
     * After an activation error the app starts over from splash: everything stored is cleared but the
     * accepted terms.
     */
    fun prepareAppForRestart() {
        appPreferences.clear(keepAcceptedTerms = true)
        // Clearing happens before the view is told, so the restart sees emptied preferences; with
        // no view attached, preferences are still cleared but nothing is signalled.
        view?.onAppPreparedForRestart()
    }
}
