/*
 * Gson model wrapping the "customerLink" object; null if that key is missing.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonProductsData(
        @SerializedName("customerLink") val customerLink: JsonProductsCustomerLink?
)
