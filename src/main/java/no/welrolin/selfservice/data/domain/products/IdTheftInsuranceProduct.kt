/*
 * Models an ID theft insurance product as a Product whose type is always ID_THEFT_INSURANCE,
 * carrying only the fields it forwards to the base constructor.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

/**
 * Forwards its fields to Product in order, fixing the sixth and seventh arguments to null and an
 * empty list.
 */
data class IdTheftInsuranceProduct(
    override val id: String,
    override val specId: String,
    override val state: Int,
    override val name: String?,
    override val commitment: Long?,
    override val actions: List<ProductAction>,
    override val sortOrder: Int?,
    override val characteristics: List<ProductCharacteristic>,
) : Product(
    id,
    specId,
    state,
    name,
    commitment,
    null,
    emptyList(),
    actions,
    sortOrder,
    characteristics
), Serializable {
    override val type: Type = Product.Type.ID_THEFT_INSURANCE
}
