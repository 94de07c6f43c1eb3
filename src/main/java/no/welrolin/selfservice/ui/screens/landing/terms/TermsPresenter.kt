/*
 * Holds one Terms object for the terms screen. Each attach renders its text, and once per
 * presenter it shows the updated-terms dialog when acceptedVersion is not 0.0. acceptTerms sends
 * the version to the repository. On success the Navigator opens the next screen; on failure the
 * error goes to the view.
 */
package no.welrolin.selfservice.ui.screens.landing.terms

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.terms.Terms
import no.welrolin.selfservice.data.repositories.terms.TermsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter2
import no.welrolin.selfservice.ui.screens.landing.Navigator

class TermsPresenter(
    private val terms: Terms
) : BasePresenter2<TermsView>() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var termsRepository: TermsRepository

    /**
     * The flag is kept in the presenter, so a later attach to this same presenter does not repeat
     * the dialog.
     */
    private var termsUpdatedDialogShown = false

    init {
        Injector.component.inject(this)
        Analytics.logEvent("terms_screen_opened")
    }

    override fun onAttachView(view: TermsView) {
        view.showTerms(terms.text)

        if (terms.acceptedVersion != 0.0 && !termsUpdatedDialogShown) {
            Analytics.logEvent("terms_dialog_shown_terms_updated")
            view.showTermsUpdatedDialog()
            termsUpdatedDialogShown = true
        }
    }

    fun acceptTerms() {
        Analytics.logEvent("terms_click_accept")
        view?.showProgress(true)

        // Completable.delay holds back only completion by one second; an error passes through
        // without that delay. Both outcomes hide progress before navigating or showing the error.
        termsRepository.acceptTerms(terms.version)
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                Analytics.logEvent("terms_accept_success")
                view?.showProgress(false)
                navigator.openNextScreen()
            }
            .doOnError {
                Analytics.logEvent("terms_accept_failed")
                view?.showProgress(false)
                view?.showError(it)
            }
            .subscribeWithErrorHandler()
            .also { unsubscribeOnDetach(it) }
    }
}
