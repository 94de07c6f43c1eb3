/*
 * Two kinds of Wi-Fi map: editable or measured.
 */
package com.renteto.wifisdk.data.domain

enum class WiFiMapType {
    EDITABLE,
    MEASURED,
}
