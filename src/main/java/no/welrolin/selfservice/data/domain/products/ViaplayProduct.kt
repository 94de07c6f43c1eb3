/*
 * Describes a Viaplay product. Its fields go to Product, and it passes null and an empty list for
 * the two base arguments it has no property for.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

data class ViaplayProduct(
    override val id       : String,
    override val specId   : String,
    override val state    : Int,
    override val name     : String?,
    override val commitment: Long?,
    override val actions  : List<ProductAction>,
    override val sortOrder: Int?,
    override val characteristics: List<ProductCharacteristic>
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

    /**
     * Fixed per class, so which class is built decides the type.
     */
    override val type = Type.VIAPLAY
}
