/*
 * Describes a product offering configuration from the products API, with plain string lists beside
 * nested characteristic specs.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * Each annotation key equals its property name, so the JSON key stays fixed if the property is
 * renamed; a missing list comes through as null, not empty.
 */
data class JsonOfferingConfiguration(
    @SerializedName("productOfferingId")
    val productOfferingId: String?,
    @SerializedName("productOfferingDescription")
    val productOfferingDescription: String?,
    @SerializedName("productSpecId")
    val productSpecId: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("addresses")
    val addresses: List<String>?,
    @SerializedName("parties")
    val parties: List<String>?,
    @SerializedName("actions")
    val actions: List<String>?,
    @SerializedName("itemAttributes")
    val itemAttributes: List<String>?,
    @SerializedName("characteristicSpecs")
    val characteristicSpecs: List<JsonCharacteristicSpec>?
)
