/*
 * Gson model pairing the JSON lists "availableActions" and "products"; either is null when its key
 * is absent.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonProductsAndOrders(
        @SerializedName("availableActions") val availableActions: List<JsonProductAction>?,
        @SerializedName("products") val products: List<JsonProduct>?
)
