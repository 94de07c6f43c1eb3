/*
 * Shows one internet product: the presenter, built with the product id from the launching intent,
 * reports back through showProgress, showDetails and showError. Each callback updates the flags
 * isLoading, isError and isProductDetailsInitialized, then calls applyUiState, which decides what
 * is visible among the swipe indicator, the full-screen progress, the content and the error
 * layout. showDetails rebuilds the incident cards, the top section with the speed arc, and one
 * card per component on every call. Action buttons launch the product action screen with
 * REQUEST_PRODUCT_ACTION, and onActivityResult turns an OK result into a snackbar.
 */
package no.welrolin.selfservice.ui.screens.products.details.internet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.text.toSpannable
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.google.android.material.card.MaterialCardView

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.databinding.ProductDetailsCompoActionButtonBinding
import no.welrolin.selfservice.databinding.ProductDetailsInternetActivityBinding
import no.welrolin.selfservice.databinding.ProductDetailsInternetItemInternetBinding
import no.welrolin.selfservice.databinding.ProductDetailsInternetItemRouterBinding
import no.welrolin.selfservice.databinding.ProductDetailsInternetItemRouterSsidBinding
import no.welrolin.selfservice.databinding.ProductIncidentItemBinding
import no.welrolin.selfservice.ui.extensions.attrDrawable
import no.welrolin.selfservice.ui.extensions.color
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.domain.resolveStatusText
import no.welrolin.selfservice.ui.extensions.domain.resolveStatusTextColor
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.browser.newBrowserIntent
import no.welrolin.selfservice.ui.screens.products.ProductFormatter
import no.welrolin.selfservice.ui.screens.products.ProductIncidentBottomSheet
import no.welrolin.selfservice.ui.screens.products.action.newProductActionIntent
import no.welrolin.selfservice.ui.screens.products.details.ProductActionsMenuBottomSheet
import no.welrolin.selfservice.ui.screens.products.details.getInstallationAddress
import no.welrolin.selfservice.ui.screens.products.details.getProductId
import no.welrolin.selfservice.ui.screens.products.details.setOpenEventsNeededResult
import no.welrolin.selfservice.ui.screens.products.info.internet.newInternetProductInfoIntent
import no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth.newBandwidthMeasurementInfoIntent
import no.welrolin.selfservice.ui.utils.Formatters
import no.welrolin.selfservice.ui.widgets.Snackbar

/**
 * Request code given to navigateTo in openProductActionScreen and matched in onActivityResult, so
 * only that screen's result is handled here.
 */
private const val REQUEST_PRODUCT_ACTION = 1

class ProductDetailsInternetActivity : BaseActivity<ProductDetailsInternetActivityBinding, ProductDetailsInternetPresenter>(), ProductDetailsInternetView {

    /**
     * The !! throws when the intent carries no product id, so this screen can't start without one.
     */
    override fun createPresenter() = ProductDetailsInternetPresenter(this, intent.getProductId()!!)

    private lateinit var formatter: ProductFormatter

    /**
     * Set only by showProgress and read only by applyUiState, together with the two flags below.
     */
    private var isLoading = false
    private var isError = false
    /**
     * Set to true by showDetails and never set back to false in this class, so content stays shown
     * through later loads and errors.
     */
    private var isProductDetailsInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formatter = ProductFormatter(this)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }

        bindings.toolbar.title = string(R.string.product_details_internet_title)
        // Keeps the text before the last comma, e.g. "Street 1, 0150 Town" becomes "Street 1". An
        // address without a comma is kept whole, and a null address leaves no subtitle.
        bindings.toolbar.subtitle = intent.getInstallationAddress()?.substringBeforeLast(',')

        bindings.refreshLayout.setColorSchemeResources(R.color.accent)
        // A swipe only asks the presenter to reload; the indicator itself is driven through
        // showProgress and applyUiState.
        bindings.refreshLayout.setOnRefreshListener { presenter.update() }

        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)

        bindings.buttonInternetServicesInfo.setOnClickListener { navigateTo(newBandwidthMeasurementInfoIntent(this)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Result of the product action screen
            requestCode == REQUEST_PRODUCT_ACTION && resultCode == Activity.RESULT_OK -> {
                // A snackbar appears only for RESULT_OK with a "result_action_message" extra;
                // other results show nothing.
                data?.getSerializableTypedExtra<Snackbar.Config>("result_action_message")?.let { snackbarConfig ->
                    Snackbar.make(bindings.root, snackbarConfig)
                        .onAction {
                            // The result is set before the screen closes so it reaches the caller
                            // of this activity.
                            setOpenEventsNeededResult()
                            onBackPressed()
                        }
                        .show()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showProgress(show: Boolean) {
        isLoading = show
        applyUiState(bindings)
    }

    override fun showDetails(product: InternetProduct) {
        // Incidents
        run {
            // Product information incidents are not listed
            val incidents = product.incidents.filter { it.type != ProductIncident.Type.PRODUCT_INFORMATION }

            // Stale cards are removed so that repeated showDetails calls after refreshes don't
            // stack duplicates.
            bindings.incidentsContainer.isVisible = incidents.isNotEmpty()
            bindings.incidentsContainer.removeAllViews()

            for (incident in incidents) {
                // One card per incident. Planned access node outages get the planned background,
                // and every other listed type gets the unplanned one.
                val root = MaterialCardView(this).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    strokeColor = color(R.color.card_stroke_semi_transparent)
                    setCardBackgroundColor(
                        if (incident.type == ProductIncident.Type.ACCESS_NODE_DOWN_PLANNED) {
                            color(R.color.product_incident_planned_background)
                        } else {
                            color(R.color.product_incident_unplanned_background)
                        }
                    )
                }

                // Inflated with attachToRoot false and added to the card explicitly further down.
                val bindings = ProductIncidentItemBinding.inflate(layoutInflater, root, false)

                bindings.viewGroupIncidentRoot.apply {
                    foreground = attrDrawable(android.R.attr.selectableItemBackground)
                    // Reports the click to the presenter first, then opens a bottom sheet whose
                    // callback opens the incident URL in the in-app browser screen.
                    setOnClickListener {
                        presenter.onIncidentClicked(incident)
                        val sheet = ProductIncidentBottomSheet(this@ProductDetailsInternetActivity, incident) {
                            navigateTo(newBrowserIntent(this@ProductDetailsInternetActivity, incident.title, incident.url))
                        }
                        sheet.show()
                    }

                }

                // Invisible, not gone, so the arrow still takes its space in the row layout.
                bindings.arrow.isInvisible = true
                bindings.textIncidentTitle.text = incident.title

                val subtitle = Formatters.formatIncidentListSubtitle(incident)
                bindings.textIncidentSubtitle.apply {
                    text = subtitle
                    // A null or blank subtitle hides the line instead of leaving an empty row.
                    isVisible = !subtitle.isNullOrBlank()
                }

                root.addView(bindings.root)
                // The local `bindings` shadows the activity's property, so `this.` is needed to
                // reach the screen's incidents container.
                this.bindings.incidentsContainer.addView(root)
            }
        }

        // Top section
        run {
            val textInternetProductTitle = bindings.textInternetProductTitle

            textInternetProductTitle.isVisible = !product.name.isNullOrBlank()
            textInternetProductTitle.text = product.name

            // Views
            val textInternetSpeedValue = bindings.textInternetSpeedValue

            // Shows currentBandwidth divided by 1000. A null bandwidth sets null text, which a
            // TextView shows as empty.
            textInternetSpeedValue.text = product.currentBandwidth?.div(1000)?.toString()

            val textInternetProductOnlineStatus = bindings.textInternetProductOnlineStatus

            textInternetProductOnlineStatus.setTextColor(product.resolveStatusTextColor(textInternetProductOnlineStatus.context))
            textInternetProductOnlineStatus.text = product.resolveStatusText(textInternetProductOnlineStatus.context)

            // Internet speed arc
            val lineSpec = product.lineSpec
            val currentBandwidth = product.currentBandwidth
            // The arc is drawn only when the product is online and both lineSpec and
            // currentBandwidth are present; otherwise the whole speed group is removed from
            // layout.
            if (product.connectivityStatus == InternetProduct.CONNECTIVITY_STATUS_ONLINE && lineSpec != null && currentBandwidth != null) {
                bindings.internetSpeedArc.setData(lineSpec, currentBandwidth)
                bindings.viewGroupInternetSpeed.visibility = View.VISIBLE
            } else {
                bindings.viewGroupInternetSpeed.visibility = View.GONE
            }
        }

        // Products
        run {
            val viewGroupProducts = bindings.viewGroupProducts

            // Cleared for the same reason as the incidents container: each refresh rebuilds all
            // component cards.
            viewGroupProducts.removeAllViews()

            product.components.forEach {
                when (it) {
                    is InternetProduct.Component.InternetService -> viewGroupProducts.addView(inflateInternetDetails(viewGroupProducts, it))
                    is InternetProduct.Component.Router -> viewGroupProducts.addView(inflateRouterDetails(viewGroupProducts, it))
                }
            }
        }

        // Set only after all views are filled, so applyUiState reveals complete content.
        isProductDetailsInitialized = true
        applyUiState(bindings)
    }

    override fun showError(throwable: Throwable) {
        // The error state is entered only when handleError returns false.
        if (!throwable.handleError(this)) {
            isError = true
            applyUiState(bindings)
        }
    }

    private fun openInternetProductInfoScreen(component: InternetProduct.Component) {
        navigateTo(newInternetProductInfoIntent(this, component))
    }

    /**
     * The presenter is told about the action before the screen is launched. The result comes back
     * through onActivityResult with REQUEST_PRODUCT_ACTION.
     */
    private fun openProductActionScreen(action: ProductAction, serialNo: String?) {
        presenter.onProductActionClicked(action, serialNo)
        navigateTo(
            newProductActionIntent(this, action, serialNo),
            requestCode = REQUEST_PRODUCT_ACTION,
            enterAnim = R.anim.activity_slide_up,
            exitAnim = R.anim.activity_hold,
        )
    }

    /**
     * Builds the card for the internet service component. Its actions are launched without a
     * serial number.
     */
    private fun inflateInternetDetails(viewGroup: ViewGroup, comp: InternetProduct.Component.InternetService): View {
        val inflater = LayoutInflater.from(bindings.root.context)
        val bindings = ProductDetailsInternetItemInternetBinding.inflate(inflater, viewGroup, false)

        bindings.buttonInternetServiceInfo.setOnClickListener {
            ProductActionsMenuBottomSheet(
                context = this,
                title = string(R.string.product_details_internet_title),
                subtitle = this.bindings.toolbar.subtitle,
                menuActions = comp.actions.menu,
                onInfoClicked = { openInternetProductInfoScreen(comp) },
                onActionClicked = { openProductActionScreen(it, null) },
            ).show()
        }
        // Copies the product title from the top section, which works only because showDetails
        // fills that section before it builds the components.
        bindings.textInternetProductName.text = this.bindings.textInternetProductTitle.text

        bindings.textInternetUpstream.apply {
            isVisible = !comp.upBandwidth.isNullOrBlank()
            // The string is formatted even when the value is null or blank; the view is hidden in
            // that case, so the formatted text isn't seen.
            text = string(R.string.product_details_internet_upstream).format(comp.upBandwidth)
        }

        bindings.textInternetDownstream.apply {
            isVisible = !comp.downBandwidth.isNullOrBlank()
            text = string(R.string.product_details_internet_downstream).format(comp.downBandwidth)
        }

        bindings.viewGroupInternetActions.run {
            val promotedActions = comp.actions.promoted

            removeAllViews()

            // The row is hidden when there are no promoted actions, and it is rebuilt from scratch
            // each time.
            isVisible = !promotedActions.isNullOrEmpty()

            promotedActions.forEach { action ->
                addView(inflateAction(this, action, null))
            }
        }

        return bindings.root
    }

    /**
     * Builds the card for a router component. Its serial number goes with every action started
     * from the menu or the promoted buttons.
     */
    private fun inflateRouterDetails(viewGroup: ViewGroup, comp: InternetProduct.Component.Router): View {
        val inflater = LayoutInflater.from(bindings.root.context)
        val bindings = ProductDetailsInternetItemRouterBinding.inflate(inflater, viewGroup, false)

        bindings.buttonRouterInfo.setOnClickListener {
            ProductActionsMenuBottomSheet(
                context = this,
                title = string(R.string.product_details_internet_item_router_options),
                menuActions = comp.actions.menu,
                onInfoClicked = { openInternetProductInfoScreen(comp) },
                onActionClicked = { openProductActionScreen(it, comp.serialNumber) },
            ).show()
        }

        bindings.textRouterProductName.text = comp.name

        // "Status: Online"
        run {
            // isOnline is compared with true, so any other value shows the offline text and color.
            val onlineText = string(
                when (comp.isOnline) {
                    true -> R.string.online
                    else -> R.string.offline
                }
            )
            val onlineColorInt = color(
                when (comp.isOnline) {
                    true -> R.color.online
                    else -> R.color.offline
                }
            )
            bindings.textRouterStatus.text = string(R.string.product_details_internet_item_router_status).format(onlineText).toSpannable().apply {
                // Colors only the trailing part of the formatted text, so the status placeholder
                // must be at the end of the format string. Example: "Status: Online" has length 14
                // and "Online" has length 6, so characters 8 to 14 are colored.
                val start = length - onlineText.length
                setSpan(ForegroundColorSpan(onlineColorInt), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        bindings.textRouterSerial.text = string(R.string.product_details_internet_item_router_serial_number).format(comp.serialNumber)

        // The Wi-Fi section is hidden when there are no active networks, and its SSID rows are
        // rebuilt on every call.
        bindings.viewGroupRouterWifi.isVisible = comp.activeNetworks.isNotEmpty()
        bindings.viewGroupRouterWifiSsids.run {
            removeAllViews()
            comp.activeNetworks.forEach {
                addView(inflateWifiSsid(this, it))
            }
        }

        // Same promoted-actions row as the internet card, but each button carries the router's
        // serial number.
        bindings.viewGroupRouterActions.run {
            val promotedActions = comp.actions.promoted

            removeAllViews()

            isVisible = !promotedActions.isNullOrEmpty()

            promotedActions.forEach { action ->
                addView(inflateAction(this, action, comp.serialNumber))
            }
        }

        return bindings.root
    }

    /**
     * One row per active network, showing only its SSID.
     */
    private fun inflateWifiSsid(viewGroup: ViewGroup, info: InternetProduct.NetworkInfo): View {
        val inflater = LayoutInflater.from(bindings.root.context)
        val bindings = ProductDetailsInternetItemRouterSsidBinding.inflate(inflater, viewGroup, false)
        bindings.textRouterSsid.text = info.ssid
        return bindings.root
    }

    /**
     * One button per action. A click goes through openProductActionScreen, so the presenter is
     * notified and the result is handled as for menu actions.
     */
    private fun inflateAction(viewGroup: ViewGroup, action: ProductAction, serialNo: String?): View {
        val inflater = LayoutInflater.from(bindings.root.context)
        val bindings = ProductDetailsCompoActionButtonBinding.inflate(inflater, viewGroup, false)
        bindings.button.apply {
            text = action.name
            setOnClickListener { openProductActionScreen(action, serialNo) }
        }
        return bindings.root
    }

    // UI

    private fun applyUiState(binding: ProductDetailsInternetActivityBinding) = with(binding) {
        // Pull-to-refresh indicator only once something has been shown
        refreshLayout.isRefreshing = isLoading && true == (isProductDetailsInitialized || isError)
        // While the swipe indicator runs, the refresh enablement and the full-screen progress are
        // left as they are. Example: on the first load (loading, nothing shown yet) swiping is
        // disabled and the full-screen progress is shown; when loading ends, swiping is enabled
        // and the progress is hidden.
        if (!refreshLayout.isRefreshing) {
            refreshLayout.isEnabled = !isLoading
            progress.isVisible = isLoading
        }
        // The error layout shows only for an error before any details arrived; a later error keeps
        // the existing content on screen.
        content.isVisible = isProductDetailsInitialized
        errorLayout.isGone = !isError || isProductDetailsInitialized
    }
}
