package no.welrolin.selfservice.data.domain.events

import java.io.Serializable

/**
 * Each property overrides an Event member and is also handed to the Event constructor, so the base
 * class and the data class stay in step. Unlike the other event kinds, this one names
 * Serializable, and it also holds a list of nested events.
 */
data class EventCase(override val id: String,
                     override val typeName: String,
                     override val createdAt: Long?,
                     override val updatedAt: Long,
                     override val updatedFor: Long,
                     override val classes: List<Event.Class>,
                     val status: String?,
                     val topic: String?,
                     val description: String?,
                     val repliesCount: Int,
                     val relativeEvents: List<Event>,
                     val symbol: String?,
                     override val productId: String?) : Serializable, Event(id, typeName, createdAt, updatedAt, updatedFor, classes, productId) {

    override val type = Event.Type.CASE
}
