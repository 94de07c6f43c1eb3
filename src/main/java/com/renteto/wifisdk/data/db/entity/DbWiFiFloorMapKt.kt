/*
 * Copies a floor map row under a new id and parent map id, with a new thumbnail file name and both
 * timestamps set to now, keeping its title and serialized specs.
 */
@file:JvmName("DbWiFiFloorMapKt")

package com.renteto.wifisdk.data.db.entity

internal fun DbWiFiFloorMap.convertToMeasured(
    measuredWiFiFloorMapId: String,
    measuredWiFiMapId: String,
    thumbnailImageFileName: String,
    isFirstCreatedFloor: Boolean = this.isFirstCreatedFloor
): DbWiFiFloorMap {
    // Created and last updated share the same timestamp
    val now = System.currentTimeMillis()
    // The copy is still a DbWiFiFloorMap in the same wifi_floor_maps table as its source, tied to
    // the measured map only through wiFiMapId.
    return DbWiFiFloorMap(
        id = measuredWiFiFloorMapId,
        wiFiMapId = measuredWiFiMapId,
        title = title,
        thumbnailImageFileName = thumbnailImageFileName,
        createdTimestamp = now,
        lastUpdatedTimestamp = now,
        isFirstCreatedFloor = isFirstCreatedFloor,
        serializedFloorMapSpecs = serializedFloorMapSpecs
    )
}
