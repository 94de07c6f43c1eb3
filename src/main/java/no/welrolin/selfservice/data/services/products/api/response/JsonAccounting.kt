/*
 * Gson model of accounting data: IP, time, subscription and SLA profiles and downstream bandwidth
 * as nullable strings, plus an optional nested JsonPing.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonAccounting(
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("ping")
    val ping: JsonPing?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("subscriptionProfile")
    val subscriptionProfile: String?,
    @SerializedName("downstreamBandwidth")
    val downstreamBandwidth: String?,
    @SerializedName("slaProfile")
    val slaProfile: String?
)
