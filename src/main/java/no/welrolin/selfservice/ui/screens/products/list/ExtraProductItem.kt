/*
 * Wraps an ExtraProduct as a list item and picks its icon from the product's specId.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.ExtraProduct

data class ExtraProductItem(val product: ExtraProduct) : AdapterItem() {
    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_EXTRA
    override val id = "extra_product: ${product.id}"

    /**
     * Only a specId exactly equal to "extra_riks_tv" gets the dedicated icon; any other value
     * falls back to the generic one.
     */
    val drawable = if (product.specId == "extra_riks_tv") R.drawable.ic_product_extra_riks_tv else R.drawable.ic_product_extra_generic
}
