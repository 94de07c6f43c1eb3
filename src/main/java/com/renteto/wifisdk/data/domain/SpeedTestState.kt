/*
 * Lists the stages a speed test passes through and its possible outcomes.
 */
package com.renteto.wifisdk.data.domain

enum class SpeedTestState {
    FIND_SERVER,
    DOWNLOAD_SPEED,
    UPLOAD_SPEED,
    FAILED,
    FAILED_NO_WIFI,
    DONE,
}
