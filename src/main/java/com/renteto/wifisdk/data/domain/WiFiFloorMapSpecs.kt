/*
 * Holds a floor map's components and reports whether any measurement points or routers are among
 * them. excludeMeasurementPointsAndRouters returns new specs without those two kinds and leaves
 * this instance unchanged.
 */
package com.renteto.wifisdk.data.domain

data class WiFiFloorMapSpecs(
    val components: List<FloorMapComponent> = emptyList(),
) {
    override fun toString(): String =
        "[Components count: ${components.count()} | Has measurement points or router: $hasMeasurementPointsOrRouter]"

    val hasMeasurementPoints: Boolean
        get() = components.any { it is FloorMapComponent.WiFiMeasurementPoint }

    val hasMeasurementPointsOrRouter: Boolean
        get() = components.any { it is FloorMapComponent.WiFiMeasurementPoint || it is FloorMapComponent.WiFiRouterPoint }

    fun excludeMeasurementPointsAndRouters(): WiFiFloorMapSpecs = WiFiFloorMapSpecs(components.filter { it !is FloorMapComponent.WiFiMeasurementPoint && it !is FloorMapComponent.WiFiRouterPoint })
}
