/*
 * The three device kinds a Device can carry: ROUTER, MY, OTHER.
 */
package com.renteto.wifisdk.data.domain

enum class DeviceType {
    ROUTER, MY, OTHER
}
