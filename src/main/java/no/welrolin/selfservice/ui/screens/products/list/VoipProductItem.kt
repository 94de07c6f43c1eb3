/*
 * Wraps a VoipProduct as a PRODUCT_VOIP list entry; the id prefix sets it apart from other product
 * kinds.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.VoipProduct

data class VoipProductItem(val product: VoipProduct) : AdapterItem() {
    override val id: String = "voip_product: ${product.id}"

    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_VOIP
}
