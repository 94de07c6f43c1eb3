package no.welrolin.selfservice.ui.screens.landing.terms

import no.welrolin.selfservice.ui.screens.BaseView

/**
 * What TermsPresenter asks of its screen: terms text, progress, the updated dialog and errors.
 */
interface TermsView : BaseView {

    fun showProgress(show: Boolean)
    fun showTerms(terms: String)
    fun showTermsUpdatedDialog()

    fun showError(throwable: Throwable)
}
