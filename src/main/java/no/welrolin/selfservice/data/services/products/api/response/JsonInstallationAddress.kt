/*
 * Wraps the installation address as one nullable full-text string from JSON.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonInstallationAddress(
    @SerializedName("fullText")
    val fullText: String?,
)
