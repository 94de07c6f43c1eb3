/*
 * Unwraps the response's top-level "data" key into JsonProductsData, leaving it null when the key
 * is absent.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonProductDetailsResult(
    @SerializedName("data")
    val data: JsonProductsData?
)
