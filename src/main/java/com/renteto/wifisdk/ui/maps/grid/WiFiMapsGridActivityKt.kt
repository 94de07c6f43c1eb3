/*
 * Builds the Intent that opens WiFiMapsGridActivity for one map type, carrying the WiFiMapType as
 * an extra under a key private to this file.
 */
@file:JvmName("WiFiMapsGridActivityKt")

package com.renteto.wifisdk.ui.maps.grid

import android.content.Context
import android.content.Intent
import com.renteto.wifisdk.data.domain.WiFiMapType

private const val EXTRA_WIFI_MAP_TYPE =
    "wifi_map_type"

internal fun newWiFiMapsGridIntent(context: Context, wiFiMapType: WiFiMapType): Intent =
    Intent(context, WiFiMapsGridActivity::class.java).apply {
        putExtra(EXTRA_WIFI_MAP_TYPE, wiFiMapType)
    }
