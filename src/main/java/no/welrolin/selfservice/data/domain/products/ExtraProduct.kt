/*
 * Models an extra product as a Product whose type is always EXTRA, with no fields beyond those
 * forwarded to the base constructor.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

/**
 * As in EmailProduct, the two base arguments after commitment are always null and an empty list.
 */
data class ExtraProduct(
    override val id: String,
    override val specId: String,
    override val state: Int,
    override val name: String?,
    override val commitment: Long?,
    override val actions: List<ProductAction>,
    override val sortOrder: Int?,
    override val characteristics: List<ProductCharacteristic>
) : Product(id, specId, state, name, commitment, null, emptyList(), actions, sortOrder, characteristics), Serializable {
    override val type: Type = Type.EXTRA
}
