/*
 * Loads two things for one invoice in parallel: the debt collection info article and the invoice's
 * debt collection URL. It then hands both to the view. onViewCreated zips the two Singles, moves
 * the result to the main thread and shows progress when subscribed. It then hides progress and
 * shows either the info or the error. The subscription is passed to unsubscribeOnDestroy.
 * Analytics events carry the invoice number and are logged on open, on success, on failure and on
 * pay click.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.debt

import android.os.Bundle

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class InvoiceInfoDebtCollectionPresenter(private val invoiceNumber: String, view: InvoiceInfoDebtCollectionView): BasePresenter<InvoiceInfoDebtCollectionView>(view){

    @Inject lateinit var articlesRepository: ArticlesRepository
    @Inject lateinit var invoicesRepository: InvoicesRepository

    /**
     * The lateinit repositories are first read in onViewCreated, so injection must finish here;
     * otherwise that read throws UninitializedPropertyAccessException.
     */
    init {
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()


        val bundle = Bundle()
        bundle.putString("invoice_number", invoiceNumber)
        Analytics.logEvent("invoice_debt_info_screen_opened", bundle)


        val infoArticleSingle = articlesRepository.debtCollectionInfoArticle
        val urlSingle = invoicesRepository.getInvoiceDebtCollectionUrl(invoiceNumber)

        // zip emits only after both sources succeed, so a failure in either one sends the whole
        // load to the error branch. The article value becomes the html argument and the URL the
        // second argument.
        val infoAndUrlSingle = Single.zip(infoArticleSingle, urlSingle, BiFunction { article, url ->  article.value to url})
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }

        infoAndUrlSingle.subscribe(
            doOnSuccess = {

                val bundle = Bundle()
                bundle.putString("invoice_number", invoiceNumber)
                Analytics.logEvent("invoice_debt_info_load_success", bundle)

                view?.showProgress(false)
                view?.showInfo(it.first, it.second)
            },
            doOnError = {
                val bundle = Bundle()
                bundle.putString("invoice_number", invoiceNumber)
                Analytics.logEvent("invoice_debt_info_load_failed", bundle)

                view?.showProgress(false)
                view?.showError(it)
            }
        ).unsubscribeOnDestroy()

    }

    /**
     * Only logs an analytics event tagged with the invoice number.
     */
    fun onPayClicked() {
        val bundle = Bundle()
        bundle.putString("invoice_number", invoiceNumber)
        Analytics.logEvent("invoice_debt_info_click_pay", bundle)
    }
}
