/*
 * Wraps a TvProduct as a PRODUCT_TV list entry whose id prefixes the product id.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.TvProduct

data class TvProductItem(val product: TvProduct) : AdapterItem() {
    override val id: String = "tv_product: ${product.id}"

    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_TV
}
