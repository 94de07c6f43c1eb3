/*
 * Holds one floor's title, thumbnail, dates, first-created flag and WiFiFloorMapSpecs, keyed by id
 * and wiFiMapId.
 */
package com.renteto.wifisdk.data.domain

import java.util.Date

data class WiFiFloorMap(
    val id: String,
    val wiFiMapId: String,
    val title: String,
    val thumbnailImageFileName: String,
    val createdDate: Date,
    val lastUpdatedDate: Date,
    val isFirstCreatedFloor: Boolean,
    val floorMapSpecs: WiFiFloorMapSpecs,
)
