/*
 * Models an email product as a Product whose type is always EMAIL, plus an account count that is
 * kept only on this class and not passed to the base constructor.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

/**
 * Always passes null and an empty list for the two base arguments that follow commitment.
 */
data class EmailProduct(
    override val id: String,
    override val specId: String,
    override val state: Int,
    override val name: String?,
    override val commitment: Long?,
    override val actions: List<ProductAction>,
    override val sortOrder: Int?,
    override val characteristics: List<ProductCharacteristic>,
    val accountsCount: Int
) : Product(id, specId, state, name, commitment, null, emptyList(), actions, sortOrder, characteristics), Serializable {
    override val type: Type = Product.Type.EMAIL
}
