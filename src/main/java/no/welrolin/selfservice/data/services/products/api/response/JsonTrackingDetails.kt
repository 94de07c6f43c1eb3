/*
 * Gson model for a tracked package: its package, product and brand data, sender, pickup code,
 * status text, three date fields and a list of events.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * Each date stays the raw string from the reply, with no parsing here, so callers must handle its
 * format; every field is nullable because Gson leaves missing keys null.
 */
data class JsonTrackingDetails(
    @SerializedName("packageNumber")
    val packageNumber: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productCode")
    val productCode: String?,
    @SerializedName("productLink")
    val productLink: String?,
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("pickupCode")
    val pickupCode: String?,
    @SerializedName("dateOfReturn")
    val dateOfReturn: String?,
    @SerializedName("dateOfEstimatedDelivery")
    val dateOfEstimatedDelivery: String?,
    @SerializedName("dateOfDelivery")
    val dateOfDelivery: String?,
    @SerializedName("senderName")
    val senderName: String?,
    @SerializedName("statusDescription")
    val statusDescription: String?,
    @SerializedName("events")
    val events: List<JsonTrackingEvent>?
)
