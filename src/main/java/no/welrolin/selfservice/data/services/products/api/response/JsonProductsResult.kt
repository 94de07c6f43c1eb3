/*
 * Outermost Gson model; products are reached via data, customerLink, then
 * customerProductsAndOrders.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonProductsResult(
        @SerializedName("data") val data: JsonProductsData?
)
