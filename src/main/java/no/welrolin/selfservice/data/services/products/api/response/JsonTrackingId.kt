/*
 * Gson model tying a tracking ID, URL and courier to optional nested tracking details;
 * JsonShippingOrderResponse holds a list of these.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonTrackingId(
    @SerializedName("trackingId")
    val trackingId: String?,
    @SerializedName("trackingUrl")
    val trackingUrl: String?,
    @SerializedName("courier")
    val courier: String?,
    @SerializedName("trackingDetails")
    val trackingDetails: JsonTrackingDetails?
)
