/*
 * Loads the invoice info article from ArticlesRepository and pushes it to the view on the main
 * thread. It logs a success or failure analytics event depending on whether the article carries a
 * value. Dependencies are injected in init, before onViewCreated starts the load.
 */
package no.welrolin.selfservice.ui.screens.invoices.info

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class InvoiceInfoPresenter(view: InvoiceInfoView) : BasePresenter<InvoiceInfoView>(view) {

    init {
        // Injection runs in init so that articlesRepository is set before onViewCreated reads it.
        // Reading the lateinit property earlier would throw UninitializedPropertyAccessException.
        Injector.component.inject(this)
    }

    @Inject
    lateinit var articlesRepository: ArticlesRepository

    override fun onViewCreated() {
        super.onViewCreated()
        Analytics.logEvent("invoice_info_screen_opened")
        updateInvoiceInfo()
    }

    private fun updateInvoiceInfo() {
        val disposable = articlesRepository.invoiceInfoArticle
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress(true) }
            .subscribe { info ->
                Analytics.logEvent(
                    if (info.value != null) {
                        "invoice_info_load_success"
                    } else {
                        "invoice_info_load_failed"
                    }
                )
                view?.showProgress(false)
                // A null value is passed on unchanged, which makes the view show its empty state.
                view?.showInfo(info.value)
            }
        // The subscription goes to the base presenter under the name unsubscribeOnDestroy, tying
        // its lifetime to the presenter's.
        unsubscribeOnDestroy(disposable)
    }
}
