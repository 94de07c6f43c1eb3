/*
 * Adapter item for an internet security product; the id prefix keeps it distinct from other kinds
 * built from the same product id.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.InternetSecurityProduct

data class InternetSecurityProductItem(
    val product: InternetSecurityProduct
) : AdapterItem() {

    override val id: String = "internet_security_product: ${product.id}"
    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_INTERNET_SECURITY
}
