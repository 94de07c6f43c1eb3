/*
 * Holds a time window nested in JsonLineOwnerOrder; from and to are parsed by
 * ProductsDateTimeDeserializer into Long values rather than by Gson's default handling.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import no.welrolin.selfservice.data.services.products.ProductsDateTimeDeserializer

data class JsonExecutionTime(
    @JsonAdapter(ProductsDateTimeDeserializer::class)
    @SerializedName("from")
    val from: Long?,

    @JsonAdapter(ProductsDateTimeDeserializer::class)
    @SerializedName("to")
    val to: Long?,

    @SerializedName("confirmed")
    val confirmed: Boolean?
)
