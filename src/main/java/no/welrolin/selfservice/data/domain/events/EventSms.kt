/*
 * Models an SMS event, forwarding the shared fields unchanged to Event and adding a nullable
 * recipient and message text.
 */
package no.welrolin.selfservice.data.domain.events

data class EventSms(
    override val id: String,
    override val typeName: String,
    override val createdAt: Long?,
    override val updatedAt: Long,
    override val updatedFor: Long,
    override val classes: List<Event.Class>,
    val recipient: String?,
    val message: String?,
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
     * Body-declared, so data-class equality and copy ignore it.
     */
    override val type: Type = Type.SMS
}
