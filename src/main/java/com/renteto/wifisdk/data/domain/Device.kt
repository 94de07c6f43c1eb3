/*
 * Network device with its IP as both text and integer; mac, name and manufacturer may be null.
 */
package com.renteto.wifisdk.data.domain

data class Device(
    val type: DeviceType,
    val ip: String,
    val ipInt: Int,
    val mac: String? = null,
    val name: String? = null,
    val manufacturer: String? = null
)
