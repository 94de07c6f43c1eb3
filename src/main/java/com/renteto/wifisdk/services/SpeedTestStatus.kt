/*
 * Snapshot of a speed test: its stage, the speeds measured so far, and the final result once done.
 */
package com.renteto.wifisdk.services

import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.data.domain.SpeedTestState

data class SpeedTestStatus(
    val state: SpeedTestState,
    val downloadSpeedMbps: Double?,
    val uploadSpeedMbps: Double?,
    val result: SpeedTestResult?
)
