/*
 * Wraps a ProductAction as a list item. The id gets a prefix, so action id 5 becomes
 * "action_button: 5", which differs from the ids of other item kinds built on the same underlying
 * id.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.ProductAction

data class ActionButtonItem(val action: ProductAction) : AdapterItem() {
    override val itemType: AdapterItemType = AdapterItemType.ACTION_BUTTON
    override val id = "action_button: ${action.id}"
}
