@file:JvmName("DbEditableWiFiMapKt")

package com.renteto.wifisdk.data.db.entity

/**
 * Builds a new measured map from this editable map, keeping its title and linking back through
 * editableWiFiMapId, so the editable map stays editable afterwards.
 */
internal fun DbEditableWiFiMap.convertToMeasured(
    measuredWiFiMapId: String,
    thumbnailImageFileName: String,
    floorsCount: Int = this.floorsCount
): DbMeasuredWiFiMap {
    // Created and last updated share the same timestamp
    val now = System.currentTimeMillis()
    return DbMeasuredWiFiMap(
        id = measuredWiFiMapId,
        title = title,
        thumbnailImageFileName = thumbnailImageFileName,
        createdTimestamp = now,
        lastUpdatedTimestamp = now,
        floorsCount = floorsCount,
        editableWiFiMapId = id // should associate the two maps
    )
}
