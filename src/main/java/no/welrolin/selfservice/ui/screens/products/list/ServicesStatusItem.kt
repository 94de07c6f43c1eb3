/*
 * List item whose id embeds productState, so that 2 gives "service_status: 2".
 */
package no.welrolin.selfservice.ui.screens.products.list

data class ServicesStatusItem(

        val productState: Int

) : AdapterItem() {

    override val id: String = "service_status: $productState"
    override val itemType: AdapterItemType = AdapterItemType.SERVICES_STATUS
}
