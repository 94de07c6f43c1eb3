/*
 * Runs the internet product details screen. It loads one product by productId from
 * ProductsRepository, drives the view's progress, details and error states, and logs analytics
 * events when the screen opens, when a load succeeds or fails, and when incidents or actions are
 * clicked. Creating it injects the repository. onViewCreated then starts the first load through
 * update, which can also be called again to reload.
 */
package no.welrolin.selfservice.ui.screens.products.details.internet

import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ProductDetailsInternetPresenter(view: ProductDetailsInternetView,
                                      private val productId: String) : BasePresenter<ProductDetailsInternetView>(view) {

    @Inject
    lateinit var productRepository: ProductsRepository

    /**
     * Injection runs at construction so that productRepository is set before onViewCreated calls
     * update; reading the lateinit property earlier would throw.
     */
    init {
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        Analytics.logEvent("internet_service_screen_opened")

        update()
    }

    fun onIncidentClicked(incident: ProductIncident) {
        val param = Bundle()
        // Only the incident's type name is sent; no other incident field is logged.
        param.putString("incident_type", incident.type.name)
        Analytics.logEvent("internet_service_click_incident", param)
    }

    fun onProductActionClicked(action: ProductAction, serialNo: String?) {
        // Actions without a router serial number are logged as available actions
        val event = if (serialNo.isNullOrBlank()) "internet_service_select_available_action" else "internet_service_select_router_action"
        val param = Bundle()
        param.putString("product_offering_id", action.id)
        param.putString("product_id", action.productId)
        // serialNo may be null or blank here and is stored as it is.
        param.putString("serial_number", serialNo)
        Analytics.logEvent(event, param)
    }

    fun update() {
        // Results are delivered on the main thread so that view calls run there. Progress is shown
        // on subscription and hidden on both success and error, and each view call uses ?. so
        // nothing happens when no view is attached.
        val subscription = productRepository.getInternetProductDetails(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .subscribe({ product ->
                    Analytics.logEvent("internet_service_load_success")
                    view?.showProgress(false)
                    view?.showDetails(product)
                }, { throwable ->
                    logError(throwable)
                    Analytics.logEvent("internet_service_load_failed")
                    view?.showProgress(false)
                    view?.showError(throwable)
                })

        // Hands the subscription to the base presenter's unsubscribeOnDestroy; each update call
        // registers another one.
        unsubscribeOnDestroy(subscription)
    }
}
