/*
 * Shows the customer's products as a scrolling list inside a home screen, fed by
 * ProductsListPresenter through the ProductsListView callbacks. Each callback records loading,
 * data and error state in four flags, and applyUiState sets progress, empty, error and refresh
 * views from them. showProducts flattens ProductsStreamData into ordered adapter items. Row clicks
 * run adapter lambdas that tell the presenter, open a bottom sheet or start an activity with a
 * request code, and onActivityResult turns finished requests into snackbars or a request to show
 * events. An account switch clears the list and reloads.
 */
package no.welrolin.selfservice.ui.screens.products.list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.EmailProduct
import no.welrolin.selfservice.data.domain.products.ExtraProduct
import no.welrolin.selfservice.data.domain.products.IdTheftInsuranceProduct
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.InternetSecurityProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.Tv2SumoProduct
import no.welrolin.selfservice.data.domain.products.TvProduct
import no.welrolin.selfservice.data.domain.products.ViaplayProduct
import no.welrolin.selfservice.data.domain.products.VoipProduct
import no.welrolin.selfservice.data.domain.products.stream.ProductsGroup
import no.welrolin.selfservice.data.domain.products.stream.ProductsStreamData
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.databinding.ProductsListFragmentBinding
import no.welrolin.selfservice.ui.AccountSwitchedEvent
import no.welrolin.selfservice.ui.extensions.dimen
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.emulateLiftOnScrollWith
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.managePresenter
import no.welrolin.selfservice.ui.screens.events.create.case_.newEventCreateCaseIntent
import no.welrolin.selfservice.ui.screens.home.HomeFragment
import no.welrolin.selfservice.ui.screens.products.ProductFormatter
import no.welrolin.selfservice.ui.screens.products.ProductIncidentBottomSheet
import no.welrolin.selfservice.ui.screens.products.action.newProductActionIntent
import no.welrolin.selfservice.ui.screens.products.details.ProductActionsMenuBottomSheet
import no.welrolin.selfservice.ui.screens.products.details.isOpenEventsNeededResult
import no.welrolin.selfservice.ui.screens.products.details.newProductDetailsIntent
import no.welrolin.selfservice.ui.screens.products.troubleshooting.ProductTroubleshootingActivity
import no.welrolin.selfservice.ui.screens.browser.newBrowserIntent
import no.welrolin.selfservice.ui.utils.RxBus
import no.welrolin.selfservice.ui.widgets.Snackbar
import no.welrolin.selfservice.ui.widgets.recyclerview.SpacingItemDecoration

/**
 * Request codes given to navigateTo and matched in onActivityResult; each must differ from the
 * others, since the result branches are told apart by them.
 */
private const val REQUEST_DELIVERY_NOT_OK = 0
private const val REQUEST_PRODUCT_ACTION = 1
private const val REQUEST_PRODUCT_DETAILS = 2

class ProductsListFragment : HomeFragment<ProductsListFragmentBinding>(), ProductsListView {

    private lateinit var presenter: ProductsListPresenter

    private lateinit var adapter: ProductsListAdapter
    private lateinit var formatter: ProductFormatter

    /**
     * State flags read only by applyUiState; the view callbacks change some of them and then
     * reapply the whole state.
     */
    private var isLoading = false

    /**
     * Turns true on the first data and is reset only by invalidateState; while false, the
     * full-screen progress and error layout may show.
     */
    private var isProductsInitialized = false
    /**
     * Counts every adapter item, so a list holding only a welcome or action row still counts as
     * having products.
     */
    private var hasProducts = false
    private var isError = false

    /**
     * Presenter and formatter are created once per fragment instance, before any view exists;
     * managePresenter gets a factory lambda rather than an instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formatter = ProductFormatter(requireActivity())
        presenter = managePresenter(this) { ProductsListPresenter() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        bindings.toolbar.setNavigationIcon(R.drawable.ic_menu_24px)
        bindings.toolbar.setNavigationOnClickListener {
            requireHome().toggleDrawerMenu()
        }

        bindings.refreshLayout.setColorSchemeResources(R.color.accent)
        // Pull-to-refresh only asks the presenter to reload; the spinner stops when applyUiState
        // sees isLoading false.
        bindings.refreshLayout.setOnRefreshListener { presenter.refresh() }

        // The lambdas capture the view's context. Presenter-only actions just report; navigation
        // actions pass a request code so onActivityResult can react; a negative delivery answer
        // both reports to the presenter and opens case creation with the category fixed to
        // DELIVERY. onShippingInfoClicked reports the click even when the product has no shipment,
        // then leaves the lambda without opening anything.
        adapter = ProductsListAdapter(
            onMenuClicked = { menuConfig ->
                ProductActionsMenuBottomSheet(
                    context,
                    title = menuConfig.title,
                    subtitle = menuConfig.subtitle,
                    menuActions = menuConfig.menuItems,
                    onActionClicked = {
                        navigateTo(newProductActionIntent(context, it), REQUEST_PRODUCT_ACTION)
                    }
                ).show()
            },
            onDeliveryClicked = { product ->
                requireHome().showEventForProduct(product)
            },
            onDeliveryInstallationGuideClicked = { url ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(Intent.createChooser(intent, null))
            },
            onDeliveryNegativeClicked = { product, action ->
                presenter.onDeliveryNegativeClicked(product)
                val intent = newEventCreateCaseIntent(context, hardcodedCategoryId = "DELIVERY", action = action)
                navigateTo(intent, REQUEST_DELIVERY_NOT_OK, R.anim.activity_open_enter, R.anim.activity_open_exit)
            },
            onDeliveryPositiveClicked = { product, action ->
                presenter.onDeliveryPositiveClicked(product, action)
            },
            onProductClicked = {
                navigateTo(newProductDetailsIntent(context, it), REQUEST_PRODUCT_DETAILS)
            },
            onShippingInfoClicked = { product ->
                presenter.onShippingInfoClicked(product)
                val home = requireHome()
                val shipment = product.shipment ?: return@ProductsListAdapter
                home.showEventForShipping(shipment)
            },
            onIncidentClicked = { incident ->
                presenter.onIncidentClicked(incident)
                ProductIncidentBottomSheet(requireContext(), incident, onMoreInfoClicked = {
                    val intent = newBrowserIntent(context, title = it.title, url = it.url)
                    navigateTo(intent)
                }).show()
            },
            onTroubleshootingClicked = { product, config ->
                val intent = ProductTroubleshootingActivity.newIntent(context, product, config)
                navigateTo(intent)
            },
            onActionClicked = { action ->
                navigateTo(newProductActionIntent(context, action), REQUEST_PRODUCT_ACTION)
            },
            onActionDismissClicked = { dismissedAction ->
                presenter.onActionDismissClicked(dismissedAction)
            }
        )
        // The list gets a linear layout, the adapter and normal spacing between rows, and change
        // animations are turned off; the DefaultItemAnimator cast holds only while RecyclerView's
        // default animator is installed.
        bindings.list.layoutManager = LinearLayoutManager(context)
        bindings.list.adapter = adapter
        bindings.list.addItemDecoration(
            SpacingItemDecoration(
                verticalSpacing = context.dimen(R.dimen.spacing_normal)
            )
        )
        (bindings.list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        bindings.list.emulateLiftOnScrollWith(bindings.fakeToolbarShadow)

        // The subscription goes into disposables; view.post runs invalidateState on the view's UI
        // thread, whatever thread the event arrives on.
        disposables.add(RxBus.subscribe(AccountSwitchedEvent::class.java) {
            view.post {
                invalidateState()
            }
        })
    }

    /**
     * The action and delivery requests react only to RESULT_OK, the details request only to
     * results isOpenEventsNeededResult accepts; anything else goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQUEST_PRODUCT_ACTION && resultCode == Activity.RESULT_OK -> {
                // With no data or no message extra the branch returns without a snackbar; the
                // snackbar's action asks the home screen to show events.
                val message = data?.getSerializableTypedExtra<Snackbar.Config>("result_action_message") ?: return
                Snackbar.make(bindings.root, message)
                    .onAction { requireHome().showEvents() }
                    .show()
            }
            // The snackbar and the presenter call each depend on their extra being present, but
            // showEvents runs even when data is null.
            requestCode == REQUEST_DELIVERY_NOT_OK && resultCode == Activity.RESULT_OK -> {
                data?.getSerializableTypedExtra<Snackbar.Config>("result_create_case_message")
                    ?.also { Snackbar.make(bindings.root, it).show() }

                // Tells the presenter which delivery action the sent case belongs to.
                data?.getSerializableTypedExtra<ProductAction>("result_action")?.also {
                    presenter.onDeliveryNegativeCaseSent(it)
                }

                requireHome().showEvents()
            }
            requestCode == REQUEST_PRODUCT_DETAILS && resultCode.isOpenEventsNeededResult() -> {
                requireHome().showEvents()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Scrolls back to the first row when the tab is tapped again.
     */
    override fun onTabReselected() {
        bindings.list.smoothScrollToPosition(0)
    }

    /**
     * Resets every flag and empties the list before refreshing, so the full-screen progress shows
     * again while loading instead of the previous account's products.
     */
    override fun invalidateState() {
        isProductsInitialized = false
        hasProducts = false
        isLoading = false
        isError = false

        adapter.items = emptyList()

        applyUiState(bindings)

        presenter.refresh()
    }

    /**
     * Example: once data has loaded, showProgress(true) leaves the full-screen progress hidden
     * because isProductsInitialized is true, and pull-to-refresh stays enabled.
     */
    override fun showProgress(show: Boolean) {
        isLoading = show
        applyUiState(bindings)
    }

    /**
     * hasProducts is read from the adapter after the items are set, so it counts the built rows,
     * headers included; clearing isError hides any earlier error layout.
     */
    override fun showProducts(data: ProductsStreamData, troubleshooting: List<TroubleshootingConfig>) {
        adapter.items = parseAdapterItems(data, troubleshooting)

        isProductsInitialized = true
        hasProducts = adapter.itemCount != 0
        isError = false

        applyUiState(bindings)
    }

    /**
     * When handleError reports the throwable as handled, no flag or view changes. Otherwise the
     * error layout shows only before the first data; after data with rows, applyUiState toasts
     * instead and keeps the list, and after data with no rows neither the empty nor the error
     * layout shows.
     */
    override fun showError(throwable: Throwable) {
        if (throwable.handleError(requireActivity())) return

        isError = true

        applyUiState(bindings)
    }

    /**
     * Builds rows in a fixed order: optional welcome, stream-level action buttons, then per group
     * a header, its products and the group's own action buttons. Example: a welcome, one stream
     * action and one Other group with two products give welcome, action, header, two product rows,
     * then that group's actions.
     */
    private fun parseAdapterItems(stream: ProductsStreamData, troubleshooting: List<TroubleshootingConfig>): List<AdapterItem> {
        return mutableListOf<AdapterItem>().apply {
            stream.welcome?.also {
                add(WelcomeItem(it))
            }

            stream.actions.forEach {
                add(ActionButtonItem(it))
            }

            stream.groups.forEach { group ->
                add(HeaderItem(group.header))
                when (group) {
                    is ProductsGroup.Internet -> {
                        // Cancelled or terminated internet groups get a status row between the
                        // header and the products; other states add none.
                        if (group.state == Product.STATE_CANCELLED || group.state == Product.STATE_TERMINATED) {
                            add(ServicesStatusItem(group.state))
                        }
                        group.products.forEach { product ->
                            add(convertProduct(product, troubleshooting))
                        }
                    }
                    is ProductsGroup.Other -> {
                        // Email products are kept only when active, while other kinds pass
                        // unfiltered. Sorting by sortOrder is skipped for zero or one product, and
                        // sortBy keeps equal keys in their incoming order before EXTRA products
                        // are moved last.
                        mutableListOf<Product>().apply {
                            val filteredProducts = group.products.filter {
                                (it !is EmailProduct || it.state == Product.STATE_ACTIVE) // email products are shown only with state 0
                            }
                            addAll(filteredProducts)
                            if (size > 1) {
                                sortBy { it.sortOrder }
                            }
                        }.let { productsWithoutInternet ->
                            moveExtraItemToEndOfList(productsWithoutInternet)
                        }.forEach { product ->
                            add(convertProduct(product, troubleshooting))
                        }
                    }
                }
                group.actions.forEach {
                    add(ActionButtonItem(it))
                }
            }
        }
    }

    /**
     * Stable split: non-EXTRA products keep their order, followed by EXTRA ones in theirs.
     * Example: [EXTRA a, TV b, EXTRA c] becomes [TV b, EXTRA a, EXTRA c].
     */
    private fun moveExtraItemToEndOfList(otherProducts: List<Product>): List<Product> {
        return otherProducts.filter { it.type != Product.Type.EXTRA } +
                otherProducts.filter { it.type == Product.Type.EXTRA }
    }

    /**
     * As an expression with no else, this when compiles only because Product is sealed and each
     * subtype has a branch, so a new subtype needs a row type here.
     */
    private fun convertProduct(product: Product, troubleshooting: List<TroubleshootingConfig>): AdapterItem {
        return when (product) {
            is InternetProduct -> if (product.delivery?.state != null)
                // Any non-null delivery state selects the delivery row; otherwise the first config
                // whose productId equals the product id is attached, or null.
                InternetDeliveryProductItem(product)
            else
                InternetProductItem(
                    product,
                    troubleshooting.firstOrNull { it.productId == product.id }
                )
            is TvProduct -> TvProductItem(product)
            is VoipProduct -> VoipProductItem(product)
            is InternetSecurityProduct -> InternetSecurityProductItem(product)
            is Tv2SumoProduct -> Tv2SumoProductItem(product)
            is EmailProduct -> EmailProductItem(product)
            is ViaplayProduct -> ViaplayProductItem(product)
            is IdTheftInsuranceProduct -> IdTheftInsuranceProductItem(product)
            is ExtraProduct -> ExtraProductItem(product)
        }
    }

    /**
     * Derives every view's visibility from the flags alone. Example: on the first load, with
     * isLoading true, only the progress shows and pull-to-refresh is disabled; data arriving with
     * zero items then shows the empty layout.
     */
    private fun applyUiState(binding: ProductsListFragmentBinding) {
        // The spinner is only ever stopped here, never started, since a user pull starts it.
        if (!isLoading) {
            binding.refreshLayout.isRefreshing = false
        }

        binding.progress.isVisible = isLoading && !isProductsInitialized && !isError
        // Pull-to-refresh is disabled while the full-screen progress is visible, so two loading
        // indicators never show together.
        binding.refreshLayout.isEnabled = !binding.progress.isVisible
        binding.emptyLayout.isVisible = isProductsInitialized && !hasProducts && !isError
        // An error after data has loaded never shows this layout, so the list stays in place.
        binding.errorLayout.isVisible = !isProductsInitialized && isError

        // Runs on every applyUiState call while both flags hold, so a later showProgress call
        // after an error shows the toast again.
        if (isError && hasProducts) {
            binding.root.context.toast(R.string.error_default_message)
        }
    }

}
