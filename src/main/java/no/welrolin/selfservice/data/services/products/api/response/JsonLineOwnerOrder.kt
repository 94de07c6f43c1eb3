/*
 * Holds one line-owner order from JSON; its nested JsonExecutionTime gives Long times, while
 * lastUpdated stays a raw string.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonLineOwnerOrder(
    @SerializedName("currentExecutionTime")
    val currentExecutionTime: JsonExecutionTime?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("lastUpdated")
    val lastUpdated: String?,
)
