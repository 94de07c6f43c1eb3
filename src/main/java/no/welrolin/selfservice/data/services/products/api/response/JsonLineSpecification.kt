/*
 * Holds a line specification read from a products API response, with each field kept as a nullable
 * string.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * Bandwidth values stay as text, and nothing here parses or checks them.
 */
data class JsonLineSpecification(
    @SerializedName("downstreamBandwidth")
    val downstreamBandwidth: String?,
    @SerializedName("downstreamBandwidthMin")
    val downstreamBandwidthMin: String?,
    @SerializedName("physicalMedia")
    val physicalMedia: String?
)
