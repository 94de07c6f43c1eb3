/*
 * Holds one product incident: its kind, optional texts and link, and an optional time window. It
 * has value equality over all six fields and a case-insensitive lookup from a text key to the
 * kind.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable
import java.util.Date

data class ProductIncident(
    val type: Type,
    val title: String?,
    val description: String?,
    val url: String?,
    val startDate: Date?,
    val endDate: Date?
) : Serializable {

    /**
     * Equal only when every field matches; dates compare by their instant, and a null matches only
     * a null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductIncident) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (url != other.url) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A nullable value's hashCode() yields 0 for null, so a missing title adds nothing beyond
        // 31 * result.
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductIncident(type=$type, title=$title, description=$description, url=$url, startDate=$startDate, endDate=$endDate)"
    }

    enum class Type {
        ACCESS_NODE_DOWN_PLANNED,
        ACCESS_NODE_DOWN_FAULT,
        PRODUCT_INFORMATION;

        companion object {
            /**
             * Ignores case, so "product_information" gives PRODUCT_INFORMATION; a null or unknown
             * key yields null instead of throwing.
             */
            fun from(key: String?) = values().find { it.name.equals(key, ignoreCase = true) }
        }
    }
}
