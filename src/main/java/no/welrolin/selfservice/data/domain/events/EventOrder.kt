/*
 * Models an order event, forwarding the shared fields unchanged to Event and adding status,
 * execution time and a metadata tree.
 */
package no.welrolin.selfservice.data.domain.events

import no.welrolin.selfservice.data.domain.products.Product

data class EventOrder(
    override val id: String,
    override val typeName: String,
    override val createdAt: Long?,
    override val updatedAt: Long,
    override val updatedFor: Long,
    override val classes: List<Event.Class>,
    val status: String?,
    val executedAt: Long?,
    val metadata: Metadata,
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
    override val type: Type = Type.ORDER

    /**
     * Recursive node: optional title and product plus children; an empty list ends a branch.
     */
    data class Metadata(
        val title: String?,
        val product: Product?,
        val metadata: List<Metadata>,
    ) : java.io.Serializable
}
