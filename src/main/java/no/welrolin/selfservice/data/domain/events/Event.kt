/*
 * Sealed, Serializable base of the event model. Subclasses such as EventAction pass the shared
 * fields up through the constructor and each fixes its own type.
 */
package no.welrolin.selfservice.data.domain.events

import java.io.Serializable

import no.welrolin.selfservice.data.domain.Id

sealed class Event(
        override val id: String,
        open val typeName: String,
        open val createdAt: Long?,
        open val updatedAt: Long,
        open val updatedFor: Long,
        open val classes: List<Class>,
        open val productId: String?
) : Id, Serializable {

    abstract val type: Type

    enum class Type {

        ACTION,
        CASE,
        CHAT,
        DELIVERY,
        EMAIL,
        ORDER,
        SMS
    }

    enum class Class {

        SPINNING,
        MUTED;

        companion object {

            /**
             * Matches names without regard to case, so "muted" gives MUTED, and null or an unknown
             * key gives null.
             */
            fun from(key: String?): Class? = values().find { it.name.equals(key, true) }
        }
    }
}
