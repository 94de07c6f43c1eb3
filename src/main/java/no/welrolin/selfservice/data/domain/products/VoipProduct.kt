/*
 * Describes a VoIP product. It has the same shape as ViaplayProduct and also passes null and an
 * empty list to Product.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

data class VoipProduct(
    override val id         : String,
    override val specId     : String,
    override val state      : Int,
    override val name       : String?,
    override val commitment : Long?,
    val phoneNumbers        : List<String>,
    override val actions    : List<ProductAction>,
    override val sortOrder  : Int?,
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
     * Fixed per class, so the type cannot differ between instances.
     */
    override val type = Type.VOIP
}
