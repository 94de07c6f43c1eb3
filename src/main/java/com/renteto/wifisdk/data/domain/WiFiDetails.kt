/*
 * Pairs a possibly null SSID with a count of devices.
 */
package com.renteto.wifisdk.data.domain

data class WiFiDetails(
    val ssid: String?,
    val devicesCount: Int
)
