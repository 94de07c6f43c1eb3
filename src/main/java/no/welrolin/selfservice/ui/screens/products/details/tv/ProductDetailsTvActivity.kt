/*
 * Shows the details of one TV product: incidents, packages, single channels, promoted actions and
 * set-top-box components. The presenter drives the screen through showProgress, showDetails and
 * showError. Each of these records a flag and then calls applyUiState, which works out the
 * visibility of the progress, the refresh spinner, the content and the error layout. showDetails
 * empties every container before refilling it, so a reload from pull-to-refresh replaces rows
 * instead of appending to them. Product actions open with REQUEST_PRODUCT_ACTION, and
 * onActivityResult turns their returned message into a snackbar.
 */
package no.welrolin.selfservice.ui.screens.products.details.tv

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.android.material.card.MaterialCardView
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.ProductIncident
import no.welrolin.selfservice.data.domain.products.TvProduct
import no.welrolin.selfservice.databinding.ProductDetailsActionButtonBinding
import no.welrolin.selfservice.databinding.ProductDetailsTvActivityBinding
import no.welrolin.selfservice.databinding.ProductDetailsTvCompoSetTopBoxBinding
import no.welrolin.selfservice.databinding.ProductDetailsTvItemListingBinding
import no.welrolin.selfservice.databinding.ProductDetailsTvItemListingLogoBinding
import no.welrolin.selfservice.databinding.ProductIncidentItemBinding
import no.welrolin.selfservice.ui.extensions.attrDrawable
import no.welrolin.selfservice.ui.extensions.color
import no.welrolin.selfservice.ui.extensions.dimen
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.plurals
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.browser.newBrowserIntent
import no.welrolin.selfservice.ui.screens.products.ProductIncidentBottomSheet
import no.welrolin.selfservice.ui.screens.products.action.newProductActionIntent
import no.welrolin.selfservice.ui.screens.products.details.ProductActionsMenuBottomSheet
import no.welrolin.selfservice.ui.screens.products.details.getInstallationAddress
import no.welrolin.selfservice.ui.screens.products.details.getProductId
import no.welrolin.selfservice.ui.screens.products.details.setOpenEventsNeededResult
import no.welrolin.selfservice.ui.screens.products.details.tv.package_.newProductDetailsTvPackageIntent
import no.welrolin.selfservice.ui.screens.products.info.tv.newTvProductInfoIntent
import no.welrolin.selfservice.ui.utils.Formatters
import no.welrolin.selfservice.ui.widgets.Snackbar
import no.welrolin.selfservice.ui.widgets.recyclerview.SpacingItemDecoration

/**
 * Matched in onActivityResult to recognise a return from the screen opened by
 * openProductActionScreen.
 */
private const val REQUEST_PRODUCT_ACTION = 1

class ProductDetailsTvActivity : BaseActivity<ProductDetailsTvActivityBinding, ProductDetailsTvPresenter>(), ProductDetailsTvView {

    /**
     * Mirrors the last value passed to showProgress.
     */
    private var isLoading = false
    /**
     * Set by showError when the error is not handled elsewhere; nothing in this class sets it back
     * to false.
     */
    private var isError = false
    /**
     * Becomes true after the first showDetails; applyUiState uses it to tell a first load from a
     * refresh.
     */
    private var isProductDetailsInitialized = false

    override fun createPresenter(): ProductDetailsTvPresenter {
        // The !! throws a NullPointerException when the intent carries no product id, so this
        // screen cannot start without one.
        return ProductDetailsTvPresenter(
            view = this,
            productId = intent.getProductId()!!
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.apply {
            // Navigate back
            setNavigationIcon(R.drawable.ic_arrow_back_24px)
            setNavigationOnClickListener {
                onBackPressed()
            }

            // Title 
            title = string(R.string.product_details_tv_title)
            // Keeps the text before the last comma, so "a, b, c" becomes "a, b"; text without a
            // comma is kept whole, and a missing address leaves the subtitle null.
            subtitle = intent.getInstallationAddress()?.substringBeforeLast(',')

        }

        // Root level swipe to refresh 
        bindings.refreshLayout.apply {
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener {
                // Reloads through the presenter; the outcome comes back through showProgress and
                // then showDetails or showError.
                presenter.update()
            }
        }

        // Scroll and lift toolbar accordingly
        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Return from ProductActionActivity with an action request with message
        if (requestCode == REQUEST_PRODUCT_ACTION && resultCode == Activity.RESULT_OK) {
            // Without a "result_action_message" extra no snackbar is shown, even when the result
            // is OK.
            data?.getSerializableTypedExtra<Snackbar.Config>("result_action_message")?.let {
                Snackbar.make(bindings.root, it)
                    .onAction {
                        // The snackbar action marks that open events are needed for the caller and
                        // then closes this screen.
                        setOpenEventsNeededResult()
                        onBackPressed()
                    }
                    .show()

            }
        } else {
            // Results with any other request code, or a result that is not OK, go to the base
            // class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showProgress(show: Boolean) {

        // Only records the flag; applyUiState decides whether that means the full progress view or
        // the refresh spinner.
        isLoading = show
        applyUiState(bindings)
    }

    override fun showDetails(product: TvProduct) {

        // Menu for additional product actions 
        bindings.toolbar.menu.clear()
        // The menu is cleared first so that repeated showDetails calls do not stack duplicate
        // "more" items.
        bindings.toolbar.inflateMenu(R.menu.product_details_more)
        // The listener is replaced on every call, so the bottom sheet always uses the actions of
        // the latest product.
        bindings.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_more -> {
                    // The sheet gets only the actions placed in PRODUCT_MENU; actions placed as
                    // PROMOTED_BUTTON appear as buttons further down.
                    ProductActionsMenuBottomSheet(
                        context = this,
                        title = bindings.toolbar.title,
                        subtitle = bindings.toolbar.subtitle,
                        menuActions = product.actions.filter { it.placements.contains(ProductAction.Placement.PRODUCT_MENU) },
                        onInfoClicked = {
                           openTvProductInfoScreen()
                        },
                        onActionClicked = {
                            openProductActionScreen(it)
                        }
                    ).show()
                }
            }
            // Returns true for any item id, so every menu click counts as handled.
            true
        }

        // Show incidents, hide product information
        val incidents = product.incidents.filter {
            // PRODUCT_INFORMATION incidents are left out; the container is hidden when nothing
            // else remains.
            it.type != ProductIncident.Type.PRODUCT_INFORMATION
        }

        bindings.incidentsContainer.isVisible = incidents.isNotEmpty()
        bindings.incidentsContainer.removeAllViews()
        incidents.forEach { incident ->
            bindings.incidentsContainer.addView(MaterialCardView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                strokeColor = color(R.color.card_stroke_semi_transparent)
                setCardBackgroundColor(
                    color(
                        when (incident.type) {
                            // Only planned access-node outages get the planned colour; every other
                            // incident type uses the unplanned colour.
                            ProductIncident.Type.ACCESS_NODE_DOWN_PLANNED -> R.color.product_incident_planned_background
                            else -> R.color.product_incident_unplanned_background
                        }
                    )
                )
                addView(
                    ProductIncidentItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
                        viewGroupIncidentRoot.apply {
                            // Foreground ripple
                            foreground = attrDrawable(android.R.attr.selectableItemBackground)
                            setOnClickListener {
                                // The presenter is told about the click first; the sheet's
                                // callback then opens the incident URL in the in-app browser with
                                // the incident title.
                                presenter.onIncidentClicked(incident)
                                ProductIncidentBottomSheet(this@ProductDetailsTvActivity, incident) {
                                    navigateTo(newBrowserIntent(this@ProductDetailsTvActivity, incident.title, incident.url))
                                }.show()
                            }
                        }

                        // isInvisible hides the arrow but keeps its space in the layout, unlike
                        // isGone.
                        arrow.isInvisible = true

                        // Texts
                        textIncidentTitle.text = incident.title
                        Formatters.formatIncidentListSubtitle(incident).let {
                            textIncidentSubtitle.text = it
                            // The subtitle view is hidden when the formatter returns null or blank
                            // text.
                            textIncidentSubtitle.isVisible = !it.isNullOrBlank()
                        }
                    }.root
                )
            })
        }

        // Show packages
        bindings.packagesContainer.isVisible = product.packages.isNotEmpty()
        bindings.packagesContainer.removeAllViews()
        product.packages.forEach { tvPackage ->
            bindings.packagesContainer.addView(
                ProductDetailsTvItemListingBinding.inflate(layoutInflater, bindings.packagesContainer, false).apply {

                    titleLayout.setOnClickListener {
                        presenter.onPackageClicked(tvPackage)
                        // The package screen receives only the package id, not the package object.
                        navigateTo(newProductDetailsTvPackageIntent(this@ProductDetailsTvActivity, tvPackage.id))
                    }
                    title.text = tvPackage.title

                    val channelsSize = tvPackage.channels.size
                    // The plural form is chosen by the count and then formatted with the same
                    // number, so 3 channels picks the "other" form and fills in 3.
                    channelsCount.text = plurals(R.plurals.n_channels, channelsSize).format(channelsSize)

                    // Channels without a logo URL are dropped, so fewer logos than channelsCount
                    // can appear.
                    logos.adapter = LogoAdapter(tvPackage.channels.mapNotNull { it.logoUrl })
                    // Each row is freshly inflated, so every logo list gets exactly one spacing
                    // decoration.
                    logos.addItemDecoration(SpacingItemDecoration(horizontalSpacing = dimen(R.dimen.spacing_normal)))

                }.root
            )
        }

        // Show single channels
        bindings.singleChannelsContainer.isVisible = product.singleChannels.isNotEmpty()
        bindings.singleChannelsContainer.removeAllViews()
        product.singleChannels.forEach { channel ->
            bindings.singleChannelsContainer.addView(ProductDetailsTvItemListingBinding.inflate(layoutInflater, bindings.singleChannelsContainer, false).apply {
                title.text = channel.title
                // Single channel rows hide the count, show at most one logo and get no click
                // listener.
                channelsCount.isGone = true
                logos.adapter = LogoAdapter(listOfNotNull(channel.logoUrl))
            }.root)
        }

        // Show actions
        product.actions.filter { it.placements.contains(ProductAction.Placement.PROMOTED_BUTTON) }.let { promotedActions ->
            bindings.actionsContainer.isVisible = promotedActions.isNotEmpty()
            bindings.actionsContainer.removeAllViews()
            promotedActions.forEach { action ->
                bindings.actionsContainer.addView(
                    ProductDetailsActionButtonBinding.inflate(layoutInflater, bindings.actionsContainer, false).apply {
                        root.setOnClickListener {
                            openProductActionScreen(action)
                        }
                        // Types other than NEW, CHANGE and URL get a transparent icon.
                        icon.setImageResource(when (action.type) {
                            ProductAction.Type.NEW -> R.drawable.ic_add_circle_24px
                            ProductAction.Type.CHANGE -> R.drawable.ic_edit_24px
                            ProductAction.Type.URL -> R.drawable.ic_product_internet
                            else -> R.drawable.ic_transparent_24px
                        })
                        text.text = action.name
                    }.root
                )
            }
        }

        // Show components
        bindings.componentsLayout.isVisible = product.components.isNotEmpty()
        // Visibility is set on the outer componentsLayout, while the rows go into the inner
        // componentsContainer.
        bindings.componentsContainer.removeAllViews()
        product.components.forEach { component ->
            when (component) {
                is TvProduct.Component.SetTopBox -> {
                    bindings.componentsContainer.addView(ProductDetailsTvCompoSetTopBoxBinding.inflate(layoutInflater, bindings.componentsContainer, false).apply {
                        info.isGone = true
                        name.text = component.name
                        // The PVR text is still formatted when the value is null or blank, but the
                        // view stays hidden in that case.
                        pvr.isVisible = !component.pvr.isNullOrBlank()
                        pvr.text = string(R.string.product_details_tv_set_top_box_pvr).format(component.pvr)
                    }.root)
                }
            }
        }

        // The flag is set only after every container has been filled, and applyUiState then shows
        // the content.
        isProductDetailsInitialized = true
        applyUiState(bindings)
    }

    override fun showError(throwable: Throwable) {

        // A true result means the error was handled elsewhere, so the error state is left
        // unchanged.
        if (throwable.handleError(this)) {
            return
        }

        isError = true
        applyUiState(bindings)
    }

    private fun openProductActionScreen(action: ProductAction) {
        // The presenter is told about the action before the action screen slides up over this one.
        presenter.onProductActionClicked(action)
        navigateTo(
            intent = newProductActionIntent(this, action),
            requestCode = REQUEST_PRODUCT_ACTION,
            enterAnim = R.anim.activity_slide_up,
            exitAnim = R.anim.activity_hold,
        )
    }

    private fun openTvProductInfoScreen() {
        navigateTo(newTvProductInfoIntent(this))
    }

    private fun applyUiState(bindings: ProductDetailsTvActivityBinding) {
        // The swipe spinner is used only for a reload, when content or an error is already on
        // screen. On the first load (isLoading true, both other flags false) it stays off and the
        // full progress view is used instead.
        bindings.refreshLayout.isRefreshing = isLoading && (isProductDetailsInitialized || isError)
        // During a swipe reload this block is skipped, so the full progress view stays hidden and
        // swipe stays enabled; otherwise swipe is disabled while a load is running.
        if (!bindings.refreshLayout.isRefreshing) {
            bindings.refreshLayout.isEnabled = !isLoading
            bindings.progress.isVisible = isLoading
        }
        bindings.content.isVisible = isProductDetailsInitialized
        // Once details have loaded, a later error keeps the old content on screen instead of the
        // error layout.
        bindings.errorLayout.isVisible = isError && !isProductDetailsInitialized
    }

    /**
     * Holds a fixed list of logo URLs set at creation; the list is never updated, so each
     * showDetails call builds new adapters.
     */
    private class LogoAdapter(
        private val urls: List<String>
    ) : RecyclerView.Adapter<LogoAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ProductDetailsTvItemListingLogoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return urls.size
        }

        override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
            holder.bind(urls[pos])
        }

        inner class ViewHolder(
            private val bindings: ProductDetailsTvItemListingLogoBinding
        ) : RecyclerView.ViewHolder(bindings.root) {
            fun bind(logoUrl: String) {
                // SIZE_ORIGINAL makes Glide load the image at its own pixel size instead of
                // scaling it to the view's measured size.
                Glide.with(bindings.logo)
                    .load(logoUrl)
                    .override(SIZE_ORIGINAL)
                    .into(bindings.logo)
            }
        }

    }

}
