/*
 * Models a chat event: the shared Event fields are overridden and passed up to the Event
 * constructor, with an optional topic and description added.
 */
package no.welrolin.selfservice.data.domain.events

data class EventChat(override val id: String,
                     override val typeName: String,
                     override val createdAt: Long?,
                     override val updatedAt: Long,
                     override val updatedFor: Long,
                     override val classes: List<Event.Class>,
                     val topic: String?,
                     val description: String?,
                     override val productId: String?) : Event(id, typeName, createdAt, updatedAt, updatedFor, classes, productId) {

    /**
     * Fixed for every instance; as a body property it is left out of the generated equals,
     * hashCode and copy.
     */
    override val type = Event.Type.CHAT
}
