/*
 * Loads an HTML info article for the AvtaleGiro screen as soon as the view is created, and fetches
 * a payment URL for a chosen NetsPaymentType on request. Both results are handled on the Android
 * main thread and passed to the view, framed by showProgress on/off calls keyed by an action id.
 * The isLoading flag is shared by all payment types, so only one URL request runs at a time. Every
 * subscription is tied to the presenter's lifetime through unsubscribeOnDestroy.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro

import io.reactivex.android.schedulers.AndroidSchedulers

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository
import no.welrolin.selfservice.data.repositories.payment.PaymentRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroView.Companion.ACTION_ID_LOAD_AVTALEGIRO_INFO

import javax.inject.Inject

class InvoiceInfoAvtaleGiroPresenter(view: InvoiceInfoAvtaleGiroView) : BasePresenter<InvoiceInfoAvtaleGiroView>(view) {

    @Inject
    lateinit var articlesRepository: ArticlesRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var invoicesRepository: InvoicesRepository

    /**
     * One flag for all payment types, so a second request while any request is in flight is
     * dropped, even for the other type; both callbacks clear it.
     */
    private var isLoading = false

    init {
        // Must run before onViewCreated or loadAvtaleGiroUrl, because the lateinit repositories
        // would throw if read before injection.
        Injector.component.inject(this)
    }

    public override fun onViewCreated() {
        super.onViewCreated()

        view?.showProgress(ACTION_ID_LOAD_AVTALEGIRO_INFO, true)

        // Both outcomes arrive in this one callback: a null value counts as a failure for
        // analytics and is still passed on to showInfo.
        val subscription = articlesRepository.avtaleGiroInfoArticle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { info ->

                    val success = info.value != null
                    Analytics.logEvent(if (success) "avtalegiro_info_load_success" else "avtalegiro_info_load_failed")

                    view?.showProgress(ACTION_ID_LOAD_AVTALEGIRO_INFO, false)
                    view?.showInfo(info.value)
                }

        unsubscribeOnDestroy(subscription)
    }

    fun loadAvtaleGiroUrl(netsPaymentType: NetsPaymentType) {
        if (isLoading) {
            return // Prevent double loading while a request is in flight
        }

        isLoading = true

        view?.showProgress(netsPaymentType.actionId, true)

        // apiParamKey selects the URL, for example "AVTALEGIRO" for AVTALEGIRO; the type itself is
        // handed back to the view with the URL.
        val singleToObserve = paymentRepository.getNetsPaymentUrl(netsPaymentType.apiParamKey)
                .observeOn(AndroidSchedulers.mainThread())

        val subscription = singleToObserve.subscribe({ url ->
            isLoading = false
            view?.showProgress(netsPaymentType.actionId, false)
            view?.onAvtaleGiroUrlLoaded(netsPaymentType, url)
        }, { error ->
            logError(error)

            // Cleared before reporting the failure so that the user can retry straight away.
            isLoading = false
            view?.showProgress(netsPaymentType.actionId, false)
            view?.onActionFailed(netsPaymentType.actionId, error)
        })

        unsubscribeOnDestroy(subscription)
    }
}
