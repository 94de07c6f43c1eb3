/*
 * Gson model of one access port reading: current downstream and upstream bandwidth and operational
 * state, all nullable strings.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonAccessPortSample(
    @SerializedName("currentBandwidthDownstream")
    val currentBandwidthDownstream: String?,
    @SerializedName("currentBandwidthUpstream")
    val currentBandwidthUpstream: String?,
    @SerializedName("operState")
    val operState: String?
)
