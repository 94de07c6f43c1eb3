/*
 * Wraps a ViaplayProduct as a PRODUCT_VIAPLAY list entry; its id is the product id prefixed with
 * "viaplay_product: ".
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.ViaplayProduct

data class ViaplayProductItem(val product: ViaplayProduct) : AdapterItem() {
    override val id: String = "viaplay_product: ${product.id}"

    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_VIAPLAY
}
