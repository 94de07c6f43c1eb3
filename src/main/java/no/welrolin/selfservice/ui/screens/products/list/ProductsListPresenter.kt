/*
 * Drives the products list screen. When a view attaches, it subscribes on the main thread to the
 * repository's load state, which shows progress or an error, and to its product stream, which
 * renders products with their troubleshooting configs and sets a Wi-Fi speed target. Click
 * handlers mostly log analytics events. The two delivery-response handlers also commit an action
 * and call refresh once it completes.
 */
package no.welrolin.selfservice.ui.screens.products.list

import android.os.Bundle
import com.renteto.wifisdk.WiFiSdk
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.model.params.ActionCharacteristic
import no.welrolin.selfservice.data.api.model.params.ActionItem
import no.welrolin.selfservice.data.api.model.params.ActionParams
import no.welrolin.selfservice.data.domain.State
import no.welrolin.selfservice.data.domain.analytics.Event
import no.welrolin.selfservice.data.domain.analytics.Param
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.data.repositories.events.EventsRepository
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.data.repositories.products.TroubleshootingRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter2

class ProductsListPresenter : BasePresenter2<ProductsListView>() {

    /**
     * Filled by the component injection in init, so all three repositories are set before any view
     * attaches.
     */
    @Inject lateinit var eventsRepository: EventsRepository
    @Inject lateinit var productRepository: ProductsRepository
    @Inject lateinit var troubleshootingRepository: TroubleshootingRepository

    init {
        Injector.component.inject(this)
    }

    /**
     * Both subscriptions are registered with unsubscribeOnDetach, and each attach creates a new
     * pair bound to the view passed in.
     */
    override fun onAttachView(view: ProductsListView) {
        super.onAttachView(view)

        // Status
        productRepository.getState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        is State.Idle -> view.showProgress(false)
                        is State.Loading -> view.showProgress(true)
                        is State.Error -> {
                            // The failure is logged before the view shows the throwable, while
                            // Idle and Loading only toggle the progress indicator.
                            Analytics.logEvent("products_list_loading_failed")
                            view.showError(state.throwable)
                        }
                    }
                }
                .unsubscribeOnDetach()

        // Products
        productRepository.getProducts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { products ->
                    Analytics.logEvent("products_list_loading_success")
                    // Groups are flattened into one lazy sequence that is walked twice: once as a
                    // list for the troubleshooting lookup and again for the Wi-Fi filter below.
                    val productsList = products.groups.asSequence()
                            .flatMap { it.products }
                    // The lookup runs synchronously on the main thread for every emission of
                    // products.
                    val troubleshootingConfigItems = troubleshootingRepository.getTroubleshootingConfigs(productsList.toList())
                    view.showProducts(products, troubleshootingConfigItems)
                    // Target Wi-Fi speed is only set when exactly one connected internet product reports a bandwidth
                    productsList
                            .mapNotNull { it as? InternetProduct }
                            .filter { it.connectivityStatus == InternetProduct.CONNECTIVITY_STATUS_ONLINE }
                            .mapNotNull { it.currentBandwidth }
                            .toList()
                            .singleOrNull()
                            .let {
                                // With zero or several matching bandwidths, singleOrNull yields
                                // null and null is passed on. A single value such as 250000 is
                                // sent as 250.0.
                                WiFiSdk.setTargetWiFiSpeedMbps(it?.toDouble()?.div(1000))
                            }
                }
                .unsubscribeOnDetach()
    }

    fun refresh() {
        productRepository.updateProducts()
    }

    fun onShippingInfoClicked(product: Product) {
        // For a product that isn't an InternetProduct or has no delivery, the safe-call chain is
        // null, and that null is what gets compared.
        val isInstallation = (product as? InternetProduct)?.delivery?.state == InternetProduct.Delivery.STATE_INSTALLATION

        if (isInstallation) {
            Analytics.logEvent(Event.PRODUCT_DELIVERY_INSTALLATION_CLICK_SHIPMENT.value)
        } else {
            // Only non-installation clicks carry a product_type parameter.
            val params = Bundle().apply { putString("product_type", product.type.toString()) }
            Analytics.logEvent("products_list_click_shipment", params)
        }
    }

    fun onIncidentClicked(incident: ProductIncident) {
        val params = Bundle().apply { putString("incident_type", incident.type.name) }
        Analytics.logEvent("products_list_click_incident", params)
    }

    fun onActionDismissClicked(action: ProductAction) {
        productRepository.dismissAction(action)
    }

    fun onDeliveryNegativeClicked(product: InternetProduct) {
        // This only logs the click; the not-ok response itself is committed later by
        // onDeliveryNegativeCaseSent. A null delivery process is stored in the Bundle as a null
        // value.
        Analytics.logEvent(Event.PRODUCT_DELIVERY_FINISHED_CLICK_NOT_OK.value, Bundle().apply {
            putString(Param.DELIVERY_PROCESS.value, product.delivery?.process)
            putString(Param.MAIN_IDENTIFIER.value, product.mainIdentifier)
            putString(Param.PRODUCT_SPEC_ID.value, product.specId)
        })
    }

    fun onDeliveryNegativeCaseSent(action: ProductAction) {
        // requireNotNull throws IllegalArgumentException before anything is committed if the
        // action has no productId. On completion, refresh asks the repository to update products,
        // and errors go to subscribeWithErrorHandler. The subscription is registered with
        // unsubscribeOnDestroy rather than on detach.
        productRepository.commitAction(action.id, requireNotNull(action.productId), ActionParams(
                ActionItem(
                        action.id,
                        ActionCharacteristic("response_button", "not_ok")
                )
        ))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::refresh)
                .subscribeWithErrorHandler()
                .unsubscribeOnDestroy()
    }

    /**
     * Unlike the negative path, the ok response is logged and committed in the same call, with the
     * same productId requirement and the same refresh on completion.
     */
    fun onDeliveryPositiveClicked(product: InternetProduct, action: ProductAction) {
        Analytics.logEvent(Event.PRODUCT_DELIVERY_FINISHED_CLICK_OK.value, Bundle().apply {
            putString(Param.DELIVERY_PROCESS.value, product.delivery?.process)
            putString(Param.MAIN_IDENTIFIER.value, product.mainIdentifier)
            putString(Param.PRODUCT_SPEC_ID.value, product.specId)
        })
        productRepository.commitAction(action.id, requireNotNull(action.productId), ActionParams(
                ActionItem(
                        action.id,
                        ActionCharacteristic("response_button", "ok")
                )
        ))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::refresh)
                .subscribeWithErrorHandler()
                .unsubscribeOnDestroy()
    }
}
