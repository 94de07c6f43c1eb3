/*
 * Drives the TV product details screen. When the view is created it logs an opening event and
 * loads the product; the click handlers only log analytics events describing what was tapped.
 * Loading goes through update, which fetches by the productId given at construction, moves results
 * to the main thread, and reports progress, details or the error to the view.
 */
package no.welrolin.selfservice.ui.screens.products.details.tv

import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.data.domain.tv.TvPackage
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ProductDetailsTvPresenter(
        view: ProductDetailsTvView,
        private val productId: String
) : BasePresenter<ProductDetailsTvView>(view) {

    @Inject
    lateinit var productRepository: ProductsRepository

    init {
        // Fills productRepository. This must run before update, because reading an unset lateinit
        // property throws.
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        Analytics.logEvent("iptv_service_screen_opened")
        update()
    }

    fun onIncidentClicked(incident: ProductIncident) {
        val params = Bundle()
        params.putString("incident_type", incident.type.name)
        Analytics.logEvent("iptv_service_click_incident", params)
    }

    fun onPackageClicked(tvPackage: TvPackage) {
        val params = Bundle()
        params.putString("package_name", tvPackage.id)
        Analytics.logEvent("iptv_service_click_package", params)
    }

    fun onProductActionClicked(action: ProductAction) {
        val params = Bundle()
        params.putString("product_offering_id", action.id)
        params.putString("product_id", action.productId)
        Analytics.logEvent("iptv_service_select_available_action", params)
    }

    /**
     * Can be called again to reload; each call starts a new subscription and hands it to
     * unsubscribeOnDestroy. Progress is hidden in both outcomes before the data or error is shown,
     * and view calls are skipped while view is null.
     */
    fun update() {
        // errors are logged by BasePresenter's subscribe before the handler runs
        unsubscribeOnDestroy(productRepository.getTvProductDetails(productId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress(true) }
            .subscribe({ product ->
                Analytics.logEvent("iptv_service_load_success")
                view?.showProgress(false)
                view?.showDetails(product)
            }, { e ->
                Analytics.logEvent("iptv_service_load_failed")
                view?.showProgress(false)
                view?.showError(e)
            })
        )
    }

}
