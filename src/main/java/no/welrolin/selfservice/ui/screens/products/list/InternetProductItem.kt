/*
 * Adapter item for a plain internet product row, paired with the troubleshooting config the list
 * found for its id, or null when none matched.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig

data class InternetProductItem(
    val product: InternetProduct,
    val troubleshootingConfig: TroubleshootingConfig?,
) : AdapterItem() {

    override val id: String = "internet_product: ${product.id}"
    override val itemType: AdapterItemType = AdapterItemType.PRODUCT_INTERNET
}
