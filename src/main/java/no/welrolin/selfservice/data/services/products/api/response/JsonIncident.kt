/*
 * Holds one incident report parsed from JSON by Gson.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * The three time fields stay unparsed strings, unlike JsonExecutionTime's Long values, so callers
 * must parse them; any field may be null.
 */
data class JsonIncident(
    @SerializedName("currentState")
    val currentState: String?,
    @SerializedName("incidentCategory")
    val incidentCategory: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("estimatedEndTime")
    val estimatedEndTime: String?,
    @SerializedName("lastUpdated")
    val lastUpdated: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("link")
    val link: String?,
)
