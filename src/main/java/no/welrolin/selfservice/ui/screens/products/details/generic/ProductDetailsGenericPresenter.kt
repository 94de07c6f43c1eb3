/*
 * Loads one generic product by id from the products repository and reports progress, the result or
 * the error to the view on the main thread. Loading runs once when the view is created and again
 * on each update call, for example from pull-to-refresh. Screen opens, load outcomes and action
 * selections are also logged as analytics events.
 */
package no.welrolin.selfservice.ui.screens.products.details.generic

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ProductDetailsGenericPresenter(
        view: ProductDetailsGenericView,
        private val productId: String) : BasePresenter<ProductDetailsGenericView>(view) {

    // Dependencies
    @Inject lateinit var productRepository: ProductsRepository

    // Init
    init {
        // Injection has to happen in init, because productRepository is used as soon as the view
        // is created.
        Injector.component.inject(this)
    }

    /**
     * Logs the screen open and starts the first load; without this call the screen would stay
     * empty until a refresh.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        // log screen open event
        Analytics.logEvent("generic_product_screen_opened")
        // update screen
        this.update()
    }

    /**
     * Each call opens a new subscription. doOnSubscribe shows progress as soon as the request
     * starts, and progress is hidden before showDetails or showError, so the view's flags are
     * consistent when it draws the result. view is nullable, so results that arrive after the view
     * has gone are dropped.
     */
    fun update() {
        val disposable = productRepository.getGenericProductDetails(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .subscribe({ productDetails ->
                    // log analytics event
                    Analytics.logEvent("generic_product_load_success")
                    // hide progress and show details
                    view?.showProgress(false)
                    view?.showDetails(productDetails)
                }, { throwable ->
                    logError(throwable)
                    // log analytics event
                    Analytics.logEvent("generic_product_load_failed")
                    // hide progress and show error
                    view?.showProgress(false)
                    view?.showError(throwable)
                })
        // unsubscribe on destroy
        unsubscribeOnDestroy(disposable)
    }

    // !! PRODUCT DETAILS PRESENTER !!

    fun onProductActionClicked(action: ProductAction) {
        // log analytics event
        Analytics.logEvent("generic_product_select_available_action", Bundle().apply {
            // The action's own id is logged under "product_offering_id", next to the product id it
            // belongs to.
            putString("product_offering_id", action.id)
            putString("product_id", action.productId)
        })
    }

    // PRODUCT DETAILS PRESENTER !!
}
