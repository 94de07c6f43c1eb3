/*
 * Describes one product as Gson reads it from a products response, with each property bound to its
 * JSON key by @SerializedName. Every property is nullable, so a key missing from the payload
 * leaves it null rather than failing the parse. The three date keys go through
 * ProductsDateTimeDeserializer and become Long values. The children key nests more JsonProduct
 * objects, so one response can carry a whole product tree.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import no.welrolin.selfservice.data.services.products.ProductsDateTimeDeserializer

/**
 * Nesting through children has no depth limit here, so code that walks it must recurse. The
 * availableActions list and the single productAction come from separate keys and are read
 * independently.
 */
data class JsonProduct(
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("productFamilyId")
    val productFamilyId: String?,
    @SerializedName("productSpecId")
    val productSpecId: String?,
    @SerializedName("sortOrder")
    val sortOrder: Int?,
    @SerializedName("translatedProductName")
    val translatedProductName: String?,
    @SerializedName("mainIdentifier")
    val mainIdentifier: String?,
    @SerializedName("placeFullText")
    val placeFullText: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("billedFrom")
    val billedFrom: String?,
    @SerializedName("billedTo")
    val billedTo: String?,
    @JsonAdapter(ProductsDateTimeDeserializer::class)
    @SerializedName("commitmentFrom")
    val commitmentFrom: Long?,
    @JsonAdapter(ProductsDateTimeDeserializer::class)
    @SerializedName("commitmentTo")
    val commitmentTo: Long?,
    @JsonAdapter(ProductsDateTimeDeserializer::class)
    @SerializedName("creationCreationDate")
    val creationCreationDate: Long?,
    @SerializedName("deliveryProcess")
    val deliveryProcess: String?,
    @SerializedName("characteristicValues")
    val characteristicValues: List<JsonCharacteristicValue>?,
    @SerializedName("availableActions")
    val availableActions: List<JsonProductAction>?,
    @SerializedName("realizedBy")
    val realizedBy: JsonRealizedBy?,
    @SerializedName("children")
    val children: List<JsonProduct>?,
    @SerializedName("productAction")
    val productAction: JsonProductAction?
)
