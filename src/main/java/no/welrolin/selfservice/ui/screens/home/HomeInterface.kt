/*
 * Actions a tab fragment asks of the home screen: toggling the drawer, opening the events tab,
 * scrolling to an event.
 */
package no.welrolin.selfservice.ui.screens.home

import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.shipment.Shipment

interface HomeInterface {

    fun toggleDrawerMenu()

    fun showEvents()

    fun showEventForProduct(product: Product)

    fun showEventForShipping(shipment: Shipment)
}
