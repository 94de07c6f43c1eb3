/*
 * List item wrapping one Tv2SumoProduct, with an id built from the product id, e.g.
 * "tv2_sumo_product: 42".
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.Tv2SumoProduct

data class Tv2SumoProductItem(
        val product: Tv2SumoProduct
) : AdapterItem() {

    override val id: String = "tv2_sumo_product: ${product.id}"
    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_TV2_SUMO
}
