/*
 * Holds one order line from JSON: its type string and a nested JsonCpeId.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonOrderLine(
    @SerializedName("orderLineType")
    val orderLineType: String?,

    @SerializedName("cpeId")
    val cpeId: JsonCpeId?
)
