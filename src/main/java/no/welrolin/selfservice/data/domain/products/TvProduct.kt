/*
 * Models a TV product: the common Product fields plus an installation address, channel packages,
 * single channels and hardware components, with a shipment that defaults to null. It forwards the
 * shared fields to Product, fixes its type to TV and exposes the address through
 * Product.InstallationAddress. Equality, hashing and text form span all fourteen constructor
 * fields. Components form a sealed family, of which SetTopBox is a member.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

import no.welrolin.selfservice.data.domain.shipment.Shipment
import no.welrolin.selfservice.data.domain.tv.TvChannel
import no.welrolin.selfservice.data.domain.tv.TvPackage

data class TvProduct(
    override val id: String,
    override val specId: String,
    override val state: Int,
    override val name: String?,
    override val commitment: Long?,
    override val installationAddress: String?,
    val packages: List<TvPackage>,
    val singleChannels: List<TvChannel>,
    val components: List<Component>,
    override val shipment: Shipment? = null,
    override val incidents: List<ProductIncident>,
    override val actions: List<ProductAction>,
    override val sortOrder: Int?,
    override val characteristics: List<ProductCharacteristic>
) : Product(
    id = id,
    specId = specId,
    state = state,
    name = name,
    commitment = commitment,
    shipment = shipment,
    incidents = incidents,
    actions = actions,
    sortOrder = sortOrder,
    characteristics = characteristics
), Product.InstallationAddress, Serializable {

    /**
     * Set by the class, so every instance reports TV regardless of the constructor arguments.
     */
    override val type = Type.TV

    /**
     * Fields are checked in declaration order, and the first mismatch returns false; two null
     * shipments count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvProduct) return false

        if (id != other.id) return false
        if (specId != other.specId) return false
        if (state != other.state) return false
        if (name != other.name) return false
        if (commitment != other.commitment) return false
        if (installationAddress != other.installationAddress) return false
        // packages, singleChannels and components are lists, so order matters: the same two
        // channels in swapped order make the products unequal.
        if (packages != other.packages) return false
        if (singleChannels != other.singleChannels) return false
        if (components != other.components) return false
        if (shipment != other.shipment) return false
        if (incidents != other.incidents) return false
        if (actions != other.actions) return false
        if (sortOrder != other.sortOrder) return false
        if (characteristics != other.characteristics) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + specId.hashCode()
        // state is added directly; for example, result 10 and state 3 give 31 * 10 + 3 = 313.
        result = 31 * result + state
        result = 31 * result + name.hashCode()
        result = 31 * result + commitment.hashCode()
        // A null address or shipment hashes to 0, which keeps hashing consistent with equals
        // treating two nulls as equal.
        result = 31 * result + installationAddress.hashCode()
        result = 31 * result + packages.hashCode()
        result = 31 * result + singleChannels.hashCode()
        result = 31 * result + components.hashCode()
        result = 31 * result + shipment.hashCode()
        result = 31 * result + incidents.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + characteristics.hashCode()
        return result
    }

    override fun toString(): String {
        return "TvProduct(id=$id, specId=$specId, state=$state, name=$name, commitment=$commitment, installationAddress=$installationAddress" +
                ", packages=$packages, singleChannels=$singleChannels, components=$components, shipment=$shipment" +
                ", incidents=$incidents, actions=$actions, sortOrder=$sortOrder, characteristics=$characteristics)"
    }

    /**
     * With a private constructor, only subclasses declared inside Component can extend it; name is
     * open so each subclass overrides it with its own property.
     */
    sealed class Component private constructor(open val name: String) : Serializable {

        data class SetTopBox(
            override val name: String,
            val isActive: Boolean,
            val pvr: String?
        ) : Component(name) {
            /**
             * Compares name, active flag and pvr, so two boxes differing only in isActive are
             * unequal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SetTopBox) return false

                if (name != other.name) return false
                if (isActive != other.isActive) return false
                if (pvr != other.pvr) return false

                return true
            }

            override fun hashCode(): Int {
                var result = name.hashCode()
                // the flag hashes as 1 or 0
                result = 31 * result + (if (isActive) 1 else 0)
                // A null pvr adds 0, so a box named n with isActive false and no pvr hashes to 31
                // * 31 * n.hashCode().
                result = 31 * result + pvr.hashCode()
                return result
            }

            override fun toString(): String {
                return "SetTopBox(name=$name, isActive=$isActive, pvr=$pvr)"
            }
        }
    }
}
