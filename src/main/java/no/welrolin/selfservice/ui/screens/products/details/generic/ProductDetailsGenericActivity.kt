/*
 * Shows a product of any type without a dedicated screen, using the product id and name taken from
 * the launching Intent. The presenter loads the product and calls showProgress, showDetails and
 * showError. Each of those calls updates one of three flags and then calls applyUiState, which
 * derives the visibility of the spinner, content and error views from the flags alone. showDetails
 * rebuilds the toolbar menu, info block, characteristics and action buttons on every call, so a
 * pull-to-refresh replaces the views rather than adding more. Action screens are started for a
 * result, and their message comes back as a snackbar.
 */
package no.welrolin.selfservice.ui.screens.products.details.generic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.EmailProduct
import no.welrolin.selfservice.data.domain.products.InternetSecurityProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.data.domain.products.ProductCharacteristic
import no.welrolin.selfservice.data.domain.products.VoipProduct
import no.welrolin.selfservice.databinding.ProductDetailsActionButtonBinding
import no.welrolin.selfservice.databinding.ProductDetailsCharacteristicBinding
import no.welrolin.selfservice.databinding.ProductDetailsGenericActivityBinding
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.products.action.newProductActionIntent
import no.welrolin.selfservice.ui.screens.products.details.ProductActionsMenuBottomSheet
import no.welrolin.selfservice.ui.screens.products.details.getProductId
import no.welrolin.selfservice.ui.screens.products.details.getProductName
import no.welrolin.selfservice.ui.screens.products.details.setOpenEventsNeededResult
import no.welrolin.selfservice.ui.widgets.Snackbar

private const val REQUEST_PRODUCT_ACTION = 1

class ProductDetailsGenericActivity : BaseActivity<ProductDetailsGenericActivityBinding, ProductDetailsGenericPresenter>(), ProductDetailsGenericView {

    companion object {
        /**
         * Passed to navigateTo when an action screen opens and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_PRODUCT_ACTION = 1
    }

    /**
     * Set once loading fails without being handled elsewhere and never cleared, so it only shows
     * the error layout while no details have loaded.
     */
    private var isError = false
    private var isLoading = false
    /**
     * Becomes true on the first successful showDetails and stays true, which keeps the content
     * visible through later refreshes and errors.
     */
    private var isProductDetailsInitialized = false

    /**
     * The product id extra is required: the !! throws if the launching Intent did not carry it.
     */
    override fun createPresenter(): ProductDetailsGenericPresenter = ProductDetailsGenericPresenter(this, intent.getProductId()!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The title comes from the name extra, and the subtitle stays empty until showDetails can
        // derive it from the loaded product.
        bindings.toolbar.title = intent.getProductName()
        bindings.toolbar.subtitle = null

        bindings.refreshLayout.setColorSchemeResources(R.color.accent)
        // A swipe reloads through the presenter, which reports back through showProgress and then
        // showDetails or showError.
        bindings.refreshLayout.setOnRefreshListener {
            presenter.update()
        }

        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only successful results from the action screen are handled here; everything else
            // goes to the base class. When the result carries a snackbar config under
            // "result_action_message", the snackbar's action sets the open-events result and
            // leaves this screen, so the caller can react.
            requestCode == REQUEST_CODE_PRODUCT_ACTION && resultCode == Activity.RESULT_OK -> {
                data?.getSerializableTypedExtra<Snackbar.Config>("result_action_message")?.let { actionMessage ->
                    Snackbar.make(bindings.root, actionMessage)
                        .onAction {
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

    override fun showDetails(product: Product) {
        bindings.toolbar.subtitle = getSubtitle(product)

        // Clearing first stops a refresh from inflating the overflow menu a second time; the menu
        // is only re-added when at least one action is placed in the product menu.
        bindings.toolbar.menu.clear()
        val menuActions = product.actions.filter { it.placements.contains(ProductAction.Placement.PRODUCT_MENU) }
        if (menuActions.isNotEmpty()) {
            bindings.toolbar.inflateMenu(R.menu.product_details_more)
            // The listener returns true for every item, including ones other than action_more, so
            // no other handler sees the click.
            bindings.toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_more) {
                    ProductActionsMenuBottomSheet(
                        context = this@ProductDetailsGenericActivity,
                        title = bindings.toolbar.title,
                        subtitle = bindings.toolbar.subtitle,
                        menuActions = menuActions,
                        onActionClicked = {
                            openProductActionScreen(it)
                        }
                    ).show()
                }
                true
            }
        }

        val infoHeader = getInfoHeader(product)
        val infoDescription = getInfoDescription(product)
        val infoAdditional = getInfoAdditional(product)
        // The whole info card is hidden only when all three texts are null or empty; otherwise
        // each text is hidden on its own below.
        bindings.infoContainer.visibility = when (infoHeader.isNullOrEmpty() && infoDescription.isNullOrEmpty() && infoAdditional.isNullOrEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        bindings.textInfoHeader.visibility = if (infoHeader.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindings.textInfoDescription.visibility = if (infoDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The divider sits above the additional text, so it follows that text's visibility.
        bindings.dividerAdditionalInfo.visibility = if (infoAdditional.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindings.textInfoAdditional.visibility = if (infoAdditional.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindings.textInfoHeader.text = infoHeader
        bindings.textInfoDescription.text = infoDescription
        bindings.textInfoAdditional.text = infoAdditional

        // Characteristics whose placements list is null count as not placed in the header, and a
        // null characteristics list gives null, which hides the container.
        val characteristicsInHeader = product.characteristics?.filter { it.placements?.contains(ProductCharacteristic.Placement.DETAIL_HEADER) == true }
        val characteristicsListHeader = getCharacteristicsListHeader(product)
        bindings.characteristicsContainer.visibility = if (characteristicsInHeader.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The list header shows only when there are header characteristics and this product type
        // has a header string.
        bindings.textCharacteristicsHeader.visibility = if (!characteristicsInHeader.isNullOrEmpty() && !characteristicsListHeader.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindings.textCharacteristicsHeader.text = characteristicsListHeader
        bindings.characteristicsContainer.removeAllViews()
        characteristicsInHeader?.forEachIndexed { index, characteristic ->
            bindings.characteristicsContainer.addView(
                ProductDetailsCharacteristicBinding.inflate(layoutInflater, bindings.characteristicsContainer, false)
                    .apply {
                        textTitle.text = characteristic.title
                        textSubtitle.text = characteristic.translatedDisplayValue
                        // No divider after the last row
                        divider.visibility = if (characteristicsInHeader.size > 1 && index < characteristicsInHeader.lastIndex) View.VISIBLE else View.GONE
                    }
                    .root
            )
        }

        // Only actions placed as promoted buttons appear here; the same action can also appear in
        // the menu if it lists both placements.
        val promotedActions = product.actions.filter { it.placements.contains(ProductAction.Placement.PROMOTED_BUTTON) }
        bindings.actionsContainer.visibility = if (promotedActions.isNotEmpty()) View.VISIBLE else View.GONE
        bindings.actionsContainer.removeAllViews()
        promotedActions.forEach { action ->
            bindings.actionsContainer.addView(
                ProductDetailsActionButtonBinding.inflate(layoutInflater, bindings.actionsContainer, false)
                    .apply {
                        root.setOnClickListener {
                            openProductActionScreen(action)
                        }
                        // CHANGE, NEW and URL each get their own icon, and any other type gets a
                        // transparent one.
                        icon.setImageResource(when (action.type) {
                            ProductAction.Type.CHANGE -> R.drawable.ic_edit_24px
                            ProductAction.Type.NEW -> R.drawable.ic_add_circle_24px
                            ProductAction.Type.URL -> R.drawable.ic_product_internet
                            else -> R.drawable.ic_transparent_24px
                        })
                        text.text = action.name
                    }
                    .root
            )
        }

        // The flag is set after every view is filled, so applyUiState reveals the content only
        // once it is complete.
        isProductDetailsInitialized = true
        applyUiState(bindings)
    }

    /**
     * The presenter logs the selection, and then the action screen opens for a result under
     * REQUEST_CODE_PRODUCT_ACTION.
     */
    private fun openProductActionScreen(action: ProductAction) {
        presenter.onProductActionClicked(action)
        navigateTo(
            newProductActionIntent(this, action),
            requestCode = REQUEST_CODE_PRODUCT_ACTION,
            enterAnim = R.anim.activity_slide_up,
            exitAnim = R.anim.activity_hold
        )
    }

    override fun showError(throwable: Throwable) {
        // The error state is set only when handleError returns false, meaning the shared handler
        // did not take care of this throwable.
        if (!throwable.handleError(this)) {
            isError = true
            applyUiState(bindings)
        }
    }

    /**
     * On the first load, where isLoading is true and the other two flags are false, isRefreshing
     * is false, so swipe is disabled and the central progress shows while content is hidden. On a
     * later refresh, isInitialized is true, so the swipe spinner shows instead. After an error, a
     * retry also uses the swipe spinner because isError is true.
     */
    private fun applyUiState(binding: ProductDetailsGenericActivityBinding) {
        binding.refreshLayout.isRefreshing = isLoading && (isProductDetailsInitialized || isError)
        // While the swipe spinner is showing, the central progress and the enabled state of the
        // refresh layout are left as they are.
        if (!binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isEnabled = !isLoading
            binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        binding.content.visibility = if (isProductDetailsInitialized) View.VISIBLE else View.GONE
        binding.errorLayout.visibility = if (isError && !isProductDetailsInitialized) View.VISIBLE else View.GONE
    }

    /**
     * Email shows its accounts count and internet security shows its licenses count, each
     * formatted into a string resource. VOIP shows the display value of the characteristic whose
     * specId matches "phone_number" in any letter case, or null when there is none. All other
     * types show no subtitle.
     */
    private fun getSubtitle(product: Product): String? =
        when (product.type) {
            Product.Type.EMAIL -> getString(R.string.product_details_generic_email_subtitle, (product as EmailProduct).accountsCount.toString())
            Product.Type.INTERNET_SECURITY -> getString(R.string.product_details_generic_internet_security_subtitle, (product as InternetSecurityProduct).licensesCount.toString())
            Product.Type.VOIP -> (product as VoipProduct).characteristics.firstOrNull { it.specId.equals("phone_number", ignoreCase = true) }?.translatedDisplayValue
            else -> null
        }

    /**
     * Types not listed give null, which hides the characteristics list header.
     */
    private fun getCharacteristicsListHeader(product: Product): String? =
        when (product.type) {
            Product.Type.EMAIL -> getString(R.string.product_details_generic_email_characteristics_list_header)
            Product.Type.INTERNET_SECURITY -> getString(R.string.product_details_generic_internet_security_characteristics_list_header)
            Product.Type.VOIP -> getString(R.string.product_details_generic_voip_characteristics_list_header)
            Product.Type.TV2_SUMO -> getString(R.string.product_details_generic_tv2sumo_characteristics_list_header)
            Product.Type.VIAPLAY -> getString(R.string.product_details_generic_viaplay_characteristics_list_header)
            Product.Type.ID_THEFT_INSURANCE -> getString(R.string.product_details_generic_id_theft_insurance_characteristics_list_header)
            else -> null
        }

    /**
     * The info header, description and additional-text getters cover the same six types; any other
     * type gets null from all three, which hides the whole info card.
     */
    private fun getInfoHeader(product: Product): String? =
        when (product.type) {
            Product.Type.EMAIL -> getString(R.string.product_details_generic_email_info_header)
            Product.Type.INTERNET_SECURITY -> getString(R.string.product_details_generic_internet_security_info_header)
            Product.Type.VOIP -> getString(R.string.product_details_generic_voip_info_header)
            Product.Type.TV2_SUMO -> getString(R.string.product_details_generic_tv2sumo_info_header)
            Product.Type.VIAPLAY -> getString(R.string.product_details_generic_viaplay_info_header)
            Product.Type.ID_THEFT_INSURANCE -> getString(R.string.product_details_generic_id_theft_insurance_info_header)
            else -> null
        }

    private fun getInfoDescription(product: Product): String? =
        when (product.type) {
            Product.Type.EMAIL -> getString(R.string.product_details_generic_email_info_desription)
            Product.Type.INTERNET_SECURITY -> getString(R.string.product_details_generic_internet_security_info_desription)
            Product.Type.VOIP -> getString(R.string.product_details_generic_voip_info_desription)
            Product.Type.TV2_SUMO -> getString(R.string.product_details_generic_tv2sumo_info_desription)
            Product.Type.VIAPLAY -> getString(R.string.product_details_generic_viaplay_info_desription)
            Product.Type.ID_THEFT_INSURANCE -> getString(R.string.product_details_generic_id_theft_insurance_info_desription)
            else -> null
        }

    private fun getInfoAdditional(product: Product): String? =
        when (product.type) {
            Product.Type.EMAIL -> getString(R.string.product_details_generic_email_info_additional)
            Product.Type.INTERNET_SECURITY -> getString(R.string.product_details_generic_internet_security_info_additional)
            Product.Type.VOIP -> getString(R.string.product_details_generic_voip_info_additional)
            Product.Type.TV2_SUMO -> getString(R.string.product_details_generic_tv2sumo_info_additional)
            Product.Type.VIAPLAY -> getString(R.string.product_details_generic_viaplay_info_additional)
            Product.Type.ID_THEFT_INSURANCE -> getString(R.string.product_details_generic_id_theft_insurance_info_additional)
            else -> null
        }

}
