/*
 * Builds the explicit Intent that starts WiFiMapSummaryActivity; it carries no extras, so the
 * screen takes no input.
 */
@file:JvmName("WiFiMapSummaryActivityKt")

package com.renteto.wifisdk.ui.maps.details.summary

import android.content.Context
import android.content.Intent

@Suppress("FunctionName")
internal fun newWiFiMapSummaryIntent(context: Context): Intent =
    Intent(context, WiFiMapSummaryActivity::class.java)
