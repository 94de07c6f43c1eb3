/*
 * Adapter item for an internet product shown as a delivery row; the id prefix keeps it apart from
 * other item kinds.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.InternetProduct

data class InternetDeliveryProductItem(
    val product: InternetProduct
) : AdapterItem() {

    override val id: String = "internet_delivery_product: ${product.id}"
    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_INTERNET_DELIVERY
}
