/*
 * Holds a shipping order reply as Gson reads it: order lines and tracking IDs, where a missing key
 * gives null rather than an empty list.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonShippingOrderResponse(
    @SerializedName("orderLines")
    val orderLines: List<JsonOrderLine>?,
    @SerializedName("trackingIds")
    val trackingIds: List<JsonTrackingId>?
)
