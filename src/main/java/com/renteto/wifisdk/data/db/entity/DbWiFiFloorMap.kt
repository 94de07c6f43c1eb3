package com.renteto.wifisdk.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity holding raw floor map data.
 */
@Entity
internal data class DbWiFiFloorMap(
    @PrimaryKey override val id: String,
    val wiFiMapId: String,
    val title: String,
    val thumbnailImageFileName: String, // Store file name
    val createdTimestamp: Long,
    val lastUpdatedTimestamp: Long,
    val isFirstCreatedFloor: Boolean,
    val serializedFloorMapSpecs: String,
) : DbEntity
