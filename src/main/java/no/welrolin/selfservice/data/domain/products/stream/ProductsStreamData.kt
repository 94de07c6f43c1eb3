/*
 * Bundles an optional welcome text, top-level actions and the product groups for display.
 */
package no.welrolin.selfservice.data.domain.products.stream

import no.welrolin.selfservice.data.domain.products.ProductAction

data class ProductsStreamData(
    val welcome: String?,
    val actions: List<ProductAction>,
    val groups: List<ProductsGroup>
)
