/*
 * Request body for creating a case, written with Gson under the annotated keys; productId and
 * relatedTo are nullable while the other three are required.
 */
package no.welrolin.selfservice.data.services.events.api.request

import com.google.gson.annotations.SerializedName

data class CreateCaseParams(
        @SerializedName("caseType") val caseType: String,
        @SerializedName("subject") val subject: String,
        @SerializedName("description") val description: String,
        @SerializedName("productId") val productId: String?,
        @SerializedName("relatedTo") val relatedTo: String?
)
