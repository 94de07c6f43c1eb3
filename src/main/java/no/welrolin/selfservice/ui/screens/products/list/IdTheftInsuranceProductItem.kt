/*
 * Wraps an IdTheftInsuranceProduct as a list item whose id is "id_theft_insurance_product: "
 * followed by the product id, keeping it apart from other item kinds.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.IdTheftInsuranceProduct

data class IdTheftInsuranceProductItem(val product: IdTheftInsuranceProduct) : AdapterItem() {
    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_ID_THEFT_INSURANCE
    override val id = "id_theft_insurance_product: ${product.id}"
}
