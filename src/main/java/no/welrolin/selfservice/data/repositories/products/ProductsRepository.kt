/*
 * Loads the selected customer's products, product details and action configurations from the API,
 * and submits product actions. The product list lives in a BehaviorSubject that each new
 * subscription refreshes, alongside a second subject that carries the loading state. Before
 * publishing, the list is stripped of actions the customer dismissed; those IDs are stored in
 * preferences per customer GUID. Submitting an action validates it first and commits only if
 * validation completes, and each step logs an analytics event. Every API call reads the selected
 * customer GUID, so an account with a selected customer link must exist before any method is used.
 */
package no.welrolin.selfservice.data.repositories.products

import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.data.api.model.params.ActionCharacteristic
import no.welrolin.selfservice.data.api.model.params.ActionItem
import no.welrolin.selfservice.data.api.model.params.ActionParams
import no.welrolin.selfservice.data.domain.State
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.TvProduct
import no.welrolin.selfservice.data.domain.products.action.ActionConfiguration
import no.welrolin.selfservice.data.domain.products.stream.ProductsStreamData
import no.welrolin.selfservice.data.domain.tv.TvChannel
import no.welrolin.selfservice.data.domain.tv.TvPackage
import no.welrolin.selfservice.data.extensions.noDispose
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository
import no.welrolin.selfservice.data.services.products.ProductsDataMapper
import no.welrolin.selfservice.data.services.products.prefs.ProductsPreferences

/**
 * API for loading data about products and product's tariff plans
 */
class ProductsRepository @Inject constructor(
        private val api: WelroLinApiClient,
        private val prefs: ProductsPreferences,
        private val mapper: ProductsDataMapper,
        private val appPrefs: AppPreferences,
        private val tvRepository: TvRepository
) {
    /**
     * Created without an initial value, so subscribers receive nothing until the first load or
     * dismissal re-filter emits; after that, each new subscriber gets the last emitted data at
     * once.
     */
    private val _products: BehaviorSubject<ProductsStreamData> = BehaviorSubject.create()
    /**
     * Starts as Idle and doubles as the guard in updateProducts that keeps only one products
     * request running at a time.
     */
    private val _state: BehaviorSubject<State> = BehaviorSubject.createDefault(State.Idle)

    /**
     * Throws NullPointerException when there is no account or no selected customer link GUID, and
     * every API call and preference lookup below goes through here.
     */
    private fun getCustomerGuid(): String {
        return appPrefs.account!!.selectedCustomerLinkGuid!!
    }

    /**
     * Products data flow
     */
    fun getProducts(): Observable<ProductsStreamData> {
        // Each new subscription starts a refresh, so a subscriber first gets the cached value (if
        // any) and then the fresh result.
        return _products
                .doOnSubscribe {
                    updateProducts()
                }
    }

    /**
     * Loading state flow
     */
    fun getState(): Observable<State> {
        return _state
    }

    /**
     * Updates products data by calling API
     */
    fun updateProducts() {

        // A call made while a request is in flight is ignored; that request's result still reaches
        // every products subscriber.
        if (_state.value is State.Loading) {
            return
        }

        _state.onNext(State.Loading)

        // The request and mapping run on the io scheduler, so state and product emissions arrive
        // on that thread rather than the caller's.
        api
                .getProducts(getCustomerGuid())
                .subscribeOn(Schedulers.io())
                .map { result -> mapper.transformProductsStreamData(result) }
                .subscribe({ data: ProductsStreamData ->
                    _state.onNext(State.Idle)
                    // State goes back to Idle before the data is published, so a refresh started
                    // from a products observer is not blocked by the guard.
                    notifyProducts(filterOutDismissedActions(data))
                }, { e: Throwable ->
                    e.printStackTrace()
                    // Error is followed at once by Idle, so observers see the failure and the next
                    // updateProducts call is allowed to run.
                    _state.onNext(State.Error(e))
                    _state.onNext(State.Idle)

                    if (e is ApiException && e.isUnauthorized) {
                        // Only an unauthorized API error replaces the cached products with empty
                        // data; other failures leave the last emitted list in place.
                        notifyProducts(ProductsStreamData(null, emptyList(), emptyList()))
                    }
                })
                .noDispose()
    }

    /**
     * Notifies Products data flow
     */
    private fun notifyProducts(data: ProductsStreamData) {
        _products.onNext(data)
    }

    /**
     * Filter out action that was dismissed by the customer
     */
    private fun filterNotDismissed(list: List<ProductAction>): List<ProductAction> {
        // Keeps an action unless its ID is in the current customer's dismissed set. For example,
        // with dismissed set {"a"} and actions a and b, only b remains; a missing or empty set
        // keeps every action.
        return list.filter {
            val map = prefs
                    .dismissedActionIdsMap ?: emptyMap()
            val dismissedIds: Set<String>? = map[getCustomerGuid()]

            return@filter dismissedIds.isNullOrEmpty() || !dismissedIds.contains(it.id)
        }
    }

    /**
     * Remove all dismissed action store in prefs
     */
    private fun filterOutDismissedActions(data: ProductsStreamData): ProductsStreamData {
        // Filters at three levels: top-level actions, each group's actions, and the actions of
        // Internet and TV products; products of any other type pass through unchanged.
        return data.copy(
                actions = filterNotDismissed(data.actions),
                groups = data.groups.map { group ->
                    group.copy(
                            actions = filterNotDismissed(group.actions),
                            products = group.products.map { product ->
                                when (product) {
                                    is InternetProduct -> product.copy(actions = filterNotDismissed(product.actions))
                                    is TvProduct -> product.copy(actions = filterNotDismissed(product.actions))
                                    else -> product
                                }
                            }
                    )
                }
        )
    }

    /**
     * Loads Internet product's details
     */
    fun getInternetProductDetails(id: String): Single<InternetProduct> {

        // The cast throws ClassCastException if the mapper returns a different product type, and
        // that error reaches the caller through the Single.
        return api
                .getProductDetails(getCustomerGuid(), id)
                .subscribeOn(Schedulers.io())
                .map { mapper.transformProductDetails(it, id) as InternetProduct }
    }

    /**
     * Loads TV product's details
     */
    fun getTvProductDetails(id: String): Single<TvProduct> {

        // combineLatest emits only after all three sources have produced a value, and firstOrError
        // keeps just the first combined result; it fails with NoSuchElementException if the
        // sources complete before that. Subscribed packages with no match in the package listing
        // are dropped, and a matched package takes its isBasePackage flag from the subscription.
        return Observable
                .combineLatest(
                        api
                                .getProductDetails(getCustomerGuid(), id)
                                .map { mapper.transformProductDetails(it, id) as TvProduct }
                                .toObservable(),
                        tvRepository.getPackagesListing(),
                        tvRepository.getSingleChannelsListing(),

                        Function3 { tv: TvProduct, packages: List<TvPackage>, channels: List<TvChannel> ->

                            val list: MutableList<TvPackage> = tv.packages
                                    .mapNotNull { subscribedTvPackage ->
                                        // Mixin available package details with subscribed package
                                        packages
                                                .firstOrNull { subscribedTvPackage.id == it.id }
                                                ?.copy(
                                                        isBasePackage = subscribedTvPackage.isBasePackage // update default isBasePackage value
                                                )
                                    }
                                    .toMutableList()

                            // Calculate base package
                            list
                                    .firstOrNull { it.isBasePackage } // Find package marked as base package
                                    ?.let { basePackage ->
                                        // Move base package to top
                                        list.remove(basePackage)
                                        // Only the first package flagged as base is moved. For
                                        // example, [A, B(base), C] becomes [B, A, C], and a list
                                        // with no base package keeps its order.
                                        list.add(0, basePackage)
                                    }

                            // Each subscribed single channel is replaced by the first listing
                            // channel with the same packageId, and channels with no match are
                            // dropped.
                            tv.copy(
                                    packages = list,
                                    singleChannels = tv.singleChannels.mapNotNull { subscribedSingleChannel ->
                                        channels
                                                .firstOrNull { subscribedSingleChannel.packageId == it.packageId } // Match subscribed package with channels list
                                    }
                            )
                        }
                )
                .subscribeOn(Schedulers.io())
                .firstOrError()
    }

    /**
     * Loads generic product's details
     */
    fun getGenericProductDetails(id: String): Single<Product> {
        // No cast is applied, so this works for any product type the mapper returns.
        return api
                .getProductDetails(getCustomerGuid(), id)
                .subscribeOn(Schedulers.io())
                .map { mapper.transformProductDetails(it, id) }
    }

    /**
     * Hides specific action
     */
    fun dismissAction(action: ProductAction) {
        // Runs the preference update on the io scheduler and returns nothing, so the caller
        // neither waits for nor observes the result.
        Single
                .just(true)
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    // Copies the stored map and the current customer's set before changing them.
                    // For example, {g1: {x}} with action y dismissed for g1 becomes {g1: {x, y}};
                    // dismissing x again leaves the set unchanged.
                    val map = (prefs
                            .dismissedActionIdsMap ?: emptyMap()).toMutableMap()

                    map[getCustomerGuid()] = (map[getCustomerGuid()] ?: emptySet())
                            .toMutableSet()
                            .apply {
                                add(action.id)
                            }

                    // The whole map is written back, and other customers' entries are kept as they
                    // were.
                    prefs.dismissedActionIdsMap = map
                }
                .doOnSuccess {
                    // Skipped if no products list has been emitted yet; the next load filters the
                    // dismissed action out. The re-filter reuses the last emitted data, so the
                    // dismissed action disappears without a new API call.
                    _products.value?.let { notifyProducts(filterOutDismissedActions(it)) }
                }
                .subscribe()
    }

    /**
     * Loads configuration of the action
     */
    fun getActionConfiguration(action: ProductAction): Single<ActionConfiguration> {
        // Only the first configuration returned is used; an empty list makes first() throw
        // NoSuchElementException, which fails the Single and logs the failure event below.
        return api
                .getOfferingConfigurations(getCustomerGuid(), action.id, action.productId)
                .subscribeOn(Schedulers.io())
                .map { mapper.transformActionConfiguration(it.first()) }
                .doOnSuccess {
                    // The raw action.productId is logged here, so the product ID may be null for
                    // new products, unlike the submit events.
                    Bundle()
                            .apply {
                                putString("product_offering_id", action.id)
                                putString("product_id", action.productId)
                            }.let { params ->
                                Analytics.logEvent("product_action_config_load_success", params)
                            }
                }
                .doOnError {
                    Bundle()
                            .apply {
                                putString("product_offering_id", action.id)
                                putString("product_id", action.productId)
                            }.let { params ->
                                Analytics.logEvent("product_action_config_load_failed", params)
                            }
                }
    }

    /**
     * Submits and processes action
     */
    fun submitAction(
            action: ProductAction,
            serialNumber: String? = null, // if null then it is not serial number
            characteristics: List<ActionCharacteristic> = emptyList()
    ): Completable {

        /**
         * New products come with productID of 'NEW'
         */
        val productId: String = action.productId ?: "NEW"

        // A serial number is added as a "serial_no" characteristic to a copy of the list, leaving
        // the caller's list untouched; for example, [c1] with serial "123" becomes [c1, serial_no:
        // ["123"]]. If validation fails, the returned Completable ends with that error and the
        // commit Completable is never subscribed.
        return (serialNumber
                ?.let {

                    /**
                     * Add extra parameter for product serial number
                     */
                    characteristics.toMutableList().apply {
                        add(ActionCharacteristic(id = "serial_no", values = listOf(it)))
                    }
                }
                ?: characteristics) // This is not serial number, just use parameters as they are
                .let { updatedParams ->

                    val actionParams = ActionParams(
                            item = ActionItem(
                                    id = action.id,
                                    characteristics = updatedParams
                            )
                    )

                    /**
                     * Validate action and commit only if validation was successful
                     */
                    api
                            .validateAction(
                                    customerGuid = getCustomerGuid(),
                                    productId = productId,
                                    params = actionParams
                            )
                            .subscribeOn(Schedulers.io())
                            .doOnComplete {
                                Bundle()
                                        .apply {
                                            putString("product_offering_id", action.id)
                                            // Logs the resolved product ID, which is "NEW" when
                                            // the action has no product ID.
                                            putString("product_id", productId)
                                        }.let { params ->
                                            Analytics.logEvent("product_action_validate_success", params)
                                        }
                            }
                            .doOnError {
                                // doOnError only logs the failure, and the error still propagates
                                // to the subscriber.
                                Bundle()
                                        .apply {
                                            putString("product_offering_id", action.id)
                                            putString("product_id", productId)
                                        }.let { params ->
                                            Analytics.logEvent("product_action_validate_failed", params)
                                        }
                            }
                            .andThen(
                                    commitAction(
                                            productOfferingId = action.id,
                                            productId = productId,
                                            params = actionParams
                                    )
                            )
                }
    }

    /**
     * Commits product action
     */
    fun commitAction(productOfferingId: String, productId: String, params: ActionParams): Completable {
        // Public, so it can be called without validation; submitAction chains it after validation
        // completes.
        return api
                .commitAction(
                        customerGuid = getCustomerGuid(),
                        productId = productId,
                        params = params
                )
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    // Logged only when the commit completes, and the event carries the same
                    // offering and product IDs as the validation events.
                    Bundle()
                            .apply {
                                putString("product_offering_id", productOfferingId)
                                putString("product_id", productId)
                            }.let { params ->
                                Analytics.logEvent("product_action_commit_success", params)
                            }
                }
                .doOnError {
                    Bundle()
                            .apply {
                                putString("product_offering_id", productOfferingId)
                                putString("product_id", productId)
                            }.let { params ->
                                Analytics.logEvent("product_action_commit_failed", params)
                            }
                }
    }
}
