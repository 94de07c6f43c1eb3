/*
 * Holds one characteristic specification that Gson reads from a JSON response. Each property is
 * bound to its JSON key through SerializedName.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves it null, and callers must check
 * before use.
 */
data class JsonCharacteristicSpec(
    @SerializedName("characteristicId")
    val characteristicId: String?,
    @SerializedName("group")
    val group: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("multiple")
    val multiple: Boolean?,
    @SerializedName("required")
    val required: Boolean?,
    @SerializedName("options")
    val options: List<JsonOption>?,
    @SerializedName("defaultValues")
    val defaultValues: List<String>?
)
