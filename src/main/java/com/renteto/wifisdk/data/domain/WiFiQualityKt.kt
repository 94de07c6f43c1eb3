/*
 * Maps a measured value to a quality level using half-open bands.
 */
package com.renteto.wifisdk.data.domain

fun Double.asWiFiQuality(): WiFiQuality =
    when {
        // For example, 0.5 gives VERY_WEEK, 4.9 gives WEEK and 5.0 gives OK.
        this < 1 -> WiFiQuality.VERY_WEEK
        this < 5 -> WiFiQuality.WEEK
        this < 10 -> WiFiQuality.OK
        else -> WiFiQuality.VERY_GOOD
    }
