/*
 * Models an internet security product with a licence count, passing its fields to the sealed
 * Product base with no shipment and no incidents, and fixing its type to INTERNET_SECURITY.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

data class InternetSecurityProduct(
    override val id: String,
    override val specId: String,
    @State override val state: Int,
    override val name: String?,
    override val commitment: Long?,
    override val actions: List<ProductAction>,
    override val sortOrder: Int?,
    override val characteristics: List<ProductCharacteristic>,
    val licensesCount: Int
) : Product(id, specId, state, name, commitment, null, emptyList(), actions, sortOrder, characteristics), Serializable {
    override val type = Product.Type.INTERNET_SECURITY
}
