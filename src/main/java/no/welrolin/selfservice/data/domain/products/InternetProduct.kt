/*
 * Models an internet subscription as an immutable, serializable Product subtype carrying line and
 * bandwidth data, Wi-Fi networks, related products, hardware and service components, and optional
 * delivery progress. The fields shared by all products go straight to the Product constructor,
 * while the internet-specific ones live only on this class. Components form a sealed hierarchy, so
 * a `when` over InternetService and Router can be exhaustive. States are plain Int codes named by
 * companion constants rather than enums.
 */
package no.welrolin.selfservice.data.domain.products

import java.io.Serializable

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

import no.welrolin.selfservice.data.domain.shipment.Shipment

data class InternetProduct(
        override val id: String,
        override val specId: String,
        override val state: Int,
        override val name: String?,
        override val commitment: Long?,
        override val installationAddress: String?,

        val mainIdentifier: String,
        val connectivityStatus: Int,
        val lineSpec: LineSpec?,
        val currentBandwidth: Int?,

        val networks: List<NetworkInfo>,
        val relatedProducts: List<Product>,
        val components: List<Component>,

        val delivery: Delivery?,

        override val shipment: Shipment? = null,
        override val incidents: List<ProductIncident>,
        override val actions: List<ProductAction>,
        override val sortOrder: Int?,
        override val characteristics: List<ProductCharacteristic>
) : Product(id, specId, state, name, commitment, shipment, incidents, actions, sortOrder, characteristics), Product.InstallationAddress, Serializable {

    /**
     * Because this is declared in the body rather than the primary constructor, it is the same for
     * every instance and is left out of the data class's equals, hashCode, toString and copy.
     */
    override val type = Product.Type.INTERNET

    // Nested

    data class LineSpec(
            val physicalMedia: String,
            val minBandwidth: Int,
            val maxBandwidth: Int
    ) : Serializable

    data class NetworkInfo(
            val ssid: String,
            val isActive: Boolean
    ) : Serializable

    /**
     * Each subclass redeclares name and actions as constructor properties so that they take part
     * in that subclass's generated equals and copy.
     */
    sealed class Component(
            open val name: String?,
            open val actions: Component.Actions
    ) : Serializable {
        data class InternetService(
                override val name: String?,
                val upBandwidth: String?,
                val downBandwidth: String?,
                override val actions: Component.Actions
        ) : Component(name, actions), Serializable

        data class Router(
                override val name: String?,
                val isOnline: Boolean,
                val isWifiEnabled: Boolean,
                val serialNumber: String?,
                val activeNetworks: List<NetworkInfo>,
                override val actions: Component.Actions
        ) : Component(name, actions), Serializable

        data class Actions(
                val menu: List<ProductAction>,
                val promoted: List<ProductAction>
        ) : Serializable
    }

    data class Delivery(
            val process: String?,
            @DeliveryState val state: Int,
            val label: String?,
            val header: String?,
            val description: String?,
            val guideUrl: String?,
            val shipment: Shipment?,
            val createdAt: Long?,
            val executedAt: Long?,
            val actions: List<ProductAction>,
            val approveAction: ProductAction?
    ) : Serializable {

        /**
         * This relies on the state constants ascending in delivery order. For example, with state
         * STATE_INSTALLATION (2), isStateAtLeast(STATE_PROCESSING) is true and
         * isStateAtLeast(STATE_FINISHED) is false.
         */
        fun isStateAtLeast(state: Int) = this.state >= state

        companion object {
            const val STATE_WELCOME = 0
            const val STATE_PROCESSING = 1
            const val STATE_INSTALLATION = 2
            const val STATE_FINISHED = 3

            /**
             * With SOURCE retention this is only a lint check on source code, so any Int,
             * including a deserialized one outside 0..3, is accepted at runtime.
             */
            @IntDef(STATE_FINISHED, STATE_INSTALLATION, STATE_PROCESSING, STATE_WELCOME)
            @Retention(AnnotationRetention.SOURCE)
            private annotation class DeliveryState
        }
    }

    companion object {
        /**
         * These codes are stored unchecked in connectivityStatus. Anything other than 0, 1 or 2
         * has no named meaning here.
         */
        const val CONNECTIVITY_STATUS_ONLINE = 0
        const val CONNECTIVITY_STATUS_OFFLINE = 1
        const val CONNECTIVITY_STATUS_UNKNOWN = 2

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(CONNECTIVITY_STATUS_ONLINE, CONNECTIVITY_STATUS_OFFLINE, CONNECTIVITY_STATUS_UNKNOWN)
        private annotation class ConnectivityStatus
    }
}
