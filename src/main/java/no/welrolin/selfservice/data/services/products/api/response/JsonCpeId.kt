/*
 * Identifies a CPE by its serial number and vendor strings, each null when absent from the JSON.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonCpeId(
    @SerializedName("serialNumber")
    val serialNumber: String?,
    @SerializedName("vendor")
    val vendor: String?
)
