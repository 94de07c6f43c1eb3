/*
 * Wraps a products group header as a list item. Its id comes from the header title, so two headers
 * with the same title share an id.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.stream.ProductsGroup

data class HeaderItem(val header: ProductsGroup.Header) : AdapterItem() {
    override val itemType: AdapterItemType = AdapterItemType.HEADER
    override val id = "header: ${header.title}"
}
