/*
 * Carries one characteristic value that Gson reads from JSON, keeping the displayValue and the
 * translatedDisplayValue as separate strings.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable; characteristicPlacements may also arrive as an empty list.
 */
data class JsonCharacteristicValue(
    @SerializedName("characteristicSpecId")
    val characteristicSpecId: String?,
    @SerializedName("valueType")
    val valueType: String?,
    @SerializedName("displayValue")
    val displayValue: String?,
    @SerializedName("translatedDisplayValue")
    val translatedDisplayValue: String?,
    @SerializedName("characteristicPlacements")
    val characteristicPlacements: List<String>?,
)
