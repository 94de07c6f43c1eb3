/*
 * Models an email event, forwarding the shared fields unchanged to Event and adding nullable
 * recipient, topic and HTML body.
 */
package no.welrolin.selfservice.data.domain.events

data class EventEmail(
    override val id: String,
    override val typeName: String,
    override val createdAt: Long?,
    override val updatedAt: Long,
    override val updatedFor: Long,
    override val classes: List<Event.Class>,
    val recipient: String?,
    val topic: String?,
    val html: String?,
    override val productId: String?,
) : Event(
    id = id,
    typeName = typeName,
    createdAt = createdAt,
    updatedAt = updatedAt,
    updatedFor = updatedFor,
    classes = classes,
    productId = productId,
) {
    /**
     * Declared in the body, so equals and copy ignore it.
     */
    override val type: Type = Type.EMAIL
}
