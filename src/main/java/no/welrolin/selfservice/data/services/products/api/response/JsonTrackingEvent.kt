/*
 * Gson model for one tracking event: status, description and time, all kept as nullable strings.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonTrackingEvent(
    @SerializedName("status")
    val status: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("time")
    val time: String?
)
