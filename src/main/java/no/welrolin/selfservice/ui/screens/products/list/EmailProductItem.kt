/*
 * Wraps an EmailProduct as a list item whose id starts with "email_product: ", keeping it distinct
 * from other item kinds that share the same product id.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.EmailProduct

data class EmailProductItem(val product: EmailProduct) : AdapterItem() {
    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_EMAIL
    override val id = "email_product: ${product.id}"
}
