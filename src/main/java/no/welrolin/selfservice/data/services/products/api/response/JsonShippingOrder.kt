/*
 * Gson model of a shipping order; order lines and the shipping order response are nested models.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * State and created are kept as raw strings, not parsed into enums or dates.
 */
data class JsonShippingOrder (

	@SerializedName("state") val state : String?,
	@SerializedName("created") val created : String?,
	@SerializedName("shipMethod") val shipMethod : String?,
	@SerializedName("shipProduct") val shipProduct : String?,
	@SerializedName("orderLines") val orderLines : List<JsonOrderLine>?,
	@SerializedName("shippingOrderResponse") val shippingOrderResponse : JsonShippingOrderResponse?
)
