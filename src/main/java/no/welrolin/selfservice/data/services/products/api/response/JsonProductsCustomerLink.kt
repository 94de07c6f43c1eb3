/*
 * Gson model with its own action list and the nested "customerProductsAndOrders" object holding
 * the product list.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonProductsCustomerLink(
        @SerializedName("availableActions") val availableActions: List<JsonProductAction>?,
        @SerializedName("customerProductsAndOrders") val customerProductsAndOrders: JsonProductsAndOrders?
)
