/*
 * A WELCOME list entry whose id is built from its message, so equal messages give equal ids.
 */
package no.welrolin.selfservice.ui.screens.products.list

data class WelcomeItem(val message: String) : AdapterItem() {
    override val id: String = "welcome: $message"

    override val itemType: AdapterItemType = AdapterItemType.WELCOME
}
