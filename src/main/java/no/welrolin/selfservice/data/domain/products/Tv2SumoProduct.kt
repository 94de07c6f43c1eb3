/*
 * Models a product of kind TV2_SUMO that adds an optional subscription text to the common Product
 * fields. It always hands the base class no shipment and an empty incident list. Equality, hashing
 * and text form cover its nine constructor fields and leave out type, which is the same for every
 * instance.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

data class Tv2SumoProduct(
    override val id: String,
    override val specId: String,
    override val state: Int,
    override val name: String?,
    override val commitment: Long?,
    val subscription: String?,
    override val sortOrder: Int?,
    override val actions: List<ProductAction>,
    override val characteristics: List<ProductCharacteristic>
) : Product(
    id = id,
    specId = specId,
    state = state,
    name = name,
    commitment = commitment,
    shipment = null,
    incidents = emptyList(),
    actions = actions,
    sortOrder = sortOrder,
    characteristics = characteristics
), Serializable {

    /**
     * Set by the class rather than passed in, so every instance reports TV2_SUMO.
     */
    override val type = Type.TV2_SUMO

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tv2SumoProduct) return false

        if (id != other.id) return false
        if (specId != other.specId) return false
        if (state != other.state) return false
        if (name != other.name) return false
        if (commitment != other.commitment) return false
        // subscription is the one field this class adds, and it takes part in equality.
        if (subscription != other.subscription) return false
        if (sortOrder != other.sortOrder) return false
        // Lists compare element by element in order, so the same actions in another order make two
        // products unequal.
        if (actions != other.actions) return false
        if (characteristics != other.characteristics) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + specId.hashCode()
        // state is an Int added as is: with result r and state 2 this gives 31 * r + 2, wrapping
        // silently on Int overflow.
        result = 31 * result + state
        result = 31 * result + name.hashCode()
        result = 31 * result + commitment.hashCode()
        // A null subscription adds 0 before the next multiply.
        result = 31 * result + subscription.hashCode()
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + characteristics.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tv2SumoProduct(id=$id, specId=$specId, state=$state, name=$name, commitment=$commitment" +
            ", subscription=$subscription, sortOrder=$sortOrder, actions=$actions, characteristics=$characteristics)"
    }
}
