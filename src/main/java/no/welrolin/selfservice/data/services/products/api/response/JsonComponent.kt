/*
 * Groups a component identifier with nested lists of connections, shipping orders and incidents,
 * plus one ossService object, all parsed from JSON by Gson.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonComponent(
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("connections")
    val connections: List<JsonConnection>?,
    @SerializedName("shippingOrders")
    val shippingOrders: List<JsonShippingOrder>?,
    @SerializedName("incidents")
    val incidents: List<JsonIncident>?,
    @SerializedName("ossService")
    val ossService: JsonOssService?
)
