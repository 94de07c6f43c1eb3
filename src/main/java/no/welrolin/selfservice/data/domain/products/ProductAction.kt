/*
 * Describes an action offered on a product and the UI spots where it appears; both enums parse
 * strings ignoring case.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

import no.welrolin.selfservice.data.domain.Id

data class ProductAction(
    override val id: String,
    val type: Type,
    val name: String?,
    val header: String?,
    val description: String?,
    val placements: List<Placement>,
    val productId: String?,
    val url: String?
) : Id, Serializable {

    enum class Type {
        CHANGE,
        NEW,
        URL,
        UNKNOWN;

        companion object {
            /**
             * Falls back to UNKNOWN on a null or unmatched key, so "url" gives URL and "foo" gives
             * UNKNOWN.
             */
            fun from(key: String?) = values().find { it.name.equals(key, true) } ?: UNKNOWN
        }
    }

    enum class Placement {
        DELIVERY,
        PROMOTED_BUTTON,
        PRODUCT_MENU,
        SHOP_ITEM,
        HAMBURGER_MORE_MENU,
        DASHBOARD_PRODUCT_BANNER,
        DASHBOARD_ADDRESS_MENU,
        TOP_DASHBOARD;

        companion object {
            /**
             * Unlike Type.from, returns null rather than a default for a null or unmatched key.
             */
            fun from(key: String?) = values().find { it.name.equals(key, true) }
        }
    }

}
