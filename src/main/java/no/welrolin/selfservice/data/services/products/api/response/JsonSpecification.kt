/*
 * Gson model pairing a line specification with an installation address; Gson leaves either one
 * null when its key is missing.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonSpecification(
    @SerializedName("lineSpecification")
    val lineSpecification: JsonLineSpecification?,
    @SerializedName("installationAddress")
    val installationAddress: JsonInstallationAddress?
)
