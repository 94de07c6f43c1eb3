/*
 * Gson model of one API error entry, whose message, field and code may each be null.
 */
package no.welrolin.selfservice.data.api.model.error

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("message") val message: String?,
    @SerializedName("field") val field: String?,
    @SerializedName("code") val code: String?
)
