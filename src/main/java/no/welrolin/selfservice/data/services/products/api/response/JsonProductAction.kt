/*
 * Holds one action offered on a product, mapped by Gson from JSON keys to nullable properties, so
 * any absent key becomes null.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "upgrade" is bound to the property named boolean, so code that needs the upgrade
 * flag must read it under that name.
 */
data class JsonProductAction(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("useCaseCategory")
    val useCaseCategory: String?,
    @SerializedName("translatedUseCaseCategory")
    val translatedUseCaseCategory: String?,
    @SerializedName("productOfferingId")
    val productOfferingId: String?,
    @SerializedName("level")
    val level: String?,
    @SerializedName("upgrade")
    val boolean: Boolean?,
    @SerializedName("promoted")
    val promoted: Boolean?,
    @SerializedName("translatedId")
    val translatedId: String?,
    @SerializedName("placements")
    val placements: List<String>?,
    @SerializedName("url")
    val url: String?
)
