/*
 * Holds one device issue parsed from JSON by Gson, nested in JsonDevice's issue list.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every field may be null when its key is absent.
 */
data class JsonDeviceIssue(
    @SerializedName("networkID")
    val networkID: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("impact")
    val impact: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("solution")
    val solution: String?,
    @SerializedName("title")
    val title: String?,
)
