package com.renteto.wifisdk.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity holding raw floor map data.
 */
@Entity(tableName = "wifi_floor_maps")
data class DbWiFiFloorMap(
    @PrimaryKey override val id: String,
    @ColumnInfo(name = "wifi_map_id") val wiFiMapId: String,
    val title: String,
    @ColumnInfo(name = "thumbnail_image_file_name") val thumbnailImageFileName: String, // Store file name
    @ColumnInfo(name = "created_timestamp") val createdTimestamp: Long,
    @ColumnInfo(name = "last_updated_timestamp") val lastUpdatedTimestamp: Long,
    @ColumnInfo(name = "is_first_created_floor") val isFirstCreatedFloor: Boolean,
    @ColumnInfo(name = "floor_map_specs") val serializedFloorMapSpecs: String,
) : DbEntity
