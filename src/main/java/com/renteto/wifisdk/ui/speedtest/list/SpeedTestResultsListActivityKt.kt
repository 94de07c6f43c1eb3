/*
 * Builds the intent that starts the speed test results list screen.
 */
@file:JvmName("SpeedTestResultsListActivityKt")

package com.renteto.wifisdk.ui.speedtest.list

import android.content.Context
import android.content.Intent

internal fun newSpeedTestResultsListIntent(context: Context) = Intent(context, SpeedTestResultsListActivity::class.java)
