/*
 * Holds a shipment's tracking, pickup, carrier and date details; every field, dates included, is a
 * nullable String with no parsing or checks.
 */
package no.welrolin.selfservice.data.domain.shipment

import java.io.Serializable

data class Shipment(
    val trackingNumber: String?,
    val trackingUrl: String?,
    val status: String?,
    val pickupCode: String?,
    val carrier: String?,
    val deliveryDate: String?,
    val returnDate: String?) : Serializable
