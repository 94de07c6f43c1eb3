/*
 * Event subtype for actions. It redeclares the base fields as overrides, forwards them to the
 * Event constructor, adds an optional status and title, and always reports type ACTION.
 */
package no.welrolin.selfservice.data.domain.events

data class EventAction(
        override val id: String,
        override val typeName: String,
        override val createdAt: Long?,
        override val updatedAt: Long,
        override val updatedFor: Long,
        override val classes: List<Class>,
        val status: String?,
        val title: String?,
        override val productId: String?
) : Event(id, typeName, createdAt, updatedAt, updatedFor, classes, productId) {

    override val type = Type.ACTION
}
