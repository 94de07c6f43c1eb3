/*
 * Sealed base for customer products, holding shared identity, state, commitment, shipment,
 * incidents, actions and display characteristics; each subclass must supply a Type.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

import androidx.annotation.IntDef
import no.welrolin.selfservice.data.domain.Id
import no.welrolin.selfservice.data.domain.shipment.Shipment

sealed class Product(
    override val id: String,
    open val specId: String,
    @State open val state: Int,
    open val name: String?,
    open val commitment: Long?,
    open val shipment: Shipment?,
    open val incidents: List<ProductIncident>,
    open val actions: List<ProductAction>,
    open val sortOrder: Int?,
    open val characteristics: List<ProductCharacteristic>
) : Id, Serializable {

    @IntDef(STATE_ACTIVE, STATE_ORDERED, STATE_CANCELLED, STATE_TERMINATED, STATE_UNKNOWN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    interface InstallationAddress {
        val installationAddress: String?
    }

    /**
     * True only for a positive sort order; null is treated as 0, so null, 0 and -2 give false
     * while 3 gives true.
     */
    val isSortOrderProvided get() = (sortOrder ?: 0) > 0

    companion object {
        const val STATE_ACTIVE = 0
        const val STATE_ORDERED = 1
        const val STATE_CANCELLED = 2
        const val STATE_TERMINATED = 3
        const val STATE_UNKNOWN = 4
    }

    enum class Type {
        INTERNET, TV, VOIP, EMAIL, INTERNET_SECURITY, TV2_SUMO, VIAPLAY, ID_THEFT_INSURANCE, EXTRA
    }

    abstract val type: Type
}
