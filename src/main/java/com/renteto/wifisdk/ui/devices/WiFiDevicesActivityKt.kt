/*
 * Builds an explicit Intent that opens the network devices screen.
 */
@file:JvmName("WiFiDevicesActivityKt")

package com.renteto.wifisdk.ui.devices

import android.content.Context
import android.content.Intent

fun newDevicesListIntent(context: Context) =
        Intent(context, WiFiDevicesActivity::class.java)
