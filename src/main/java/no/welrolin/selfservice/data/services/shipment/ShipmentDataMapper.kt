/*
 * Maps a shipping order response to a Shipment using only its first tracking entry, returning null
 * when there is no response, no entry or no tracking id.
 */
package no.welrolin.selfservice.data.services.shipment

import no.welrolin.selfservice.data.domain.shipment.Shipment
import no.welrolin.selfservice.data.services.products.api.response.JsonShippingOrderResponse

class ShipmentDataMapper {

    fun transform(json: JsonShippingOrderResponse?): Shipment? {
        val trackingDetailsEntry = json?.trackingIds?.firstOrNull()
        val trackingDetails = trackingDetailsEntry?.trackingDetails

        // Only the tracking id is required; other absent fields just become null properties.
        val trackingId = trackingDetailsEntry?.trackingId ?: return null

        return Shipment(
            trackingNumber = trackingId,
            trackingUrl =  trackingDetailsEntry.trackingUrl,
            status =  trackingDetails?.events?.firstOrNull()?.description,
            pickupCode =  trackingDetails?.pickupCode,
            carrier =  trackingDetailsEntry.courier,
            deliveryDate =  trackingDetails?.dateOfEstimatedDelivery,
            returnDate = trackingDetails?.dateOfReturn)
    }
}
