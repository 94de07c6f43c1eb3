/*
 * Models a delivery event that carries a required Shipment alongside the shared Event fields,
 * which are overridden and also handed to the Event constructor.
 */
package no.welrolin.selfservice.data.domain.events

import no.welrolin.selfservice.data.domain.shipment.Shipment

data class EventDelivery(override val id: String,
                         override val typeName: String,
                         override val createdAt: Long?,
                         override val updatedAt: Long,
                         override val updatedFor: Long,
                         override val classes: List<Event.Class>,
                         val shipment: Shipment,
                         override val productId: String?) : Event(id, typeName, createdAt, updatedAt, updatedFor, classes, productId) {

    /**
     * Every delivery reports DELIVERY; as a body property it is outside equals, hashCode and copy.
     */
    override val type = Event.Type.DELIVERY
}
