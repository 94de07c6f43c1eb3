/*
 * Holds one displayable product attribute and the screen areas where it may appear.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

data class ProductCharacteristic(
    val specId: String,
    val title: String?,
    val displayValue: String?,
    val translatedDisplayValue: String?,
    val placements: List<Placement>?
) : Serializable {

    enum class Placement {
        DASH_TILE,
        DETAIL_HEADER,
        DETAIL_TABLE;

        companion object {
            /**
             * Matches ignoring case and returns null for a null or unknown key.
             */
            fun from(key: String?) = values().find { it.name.equals(key, true) }
        }
    }

}
