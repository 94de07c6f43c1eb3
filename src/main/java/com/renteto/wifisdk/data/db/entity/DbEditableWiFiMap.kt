package com.renteto.wifisdk.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity holding raw, editable map data, and does not hold any measured WiFi data.
 */
@Entity(tableName = "editable_wifi_maps")
data class DbEditableWiFiMap(
    @PrimaryKey override val id: String,
    val title: String,
    @ColumnInfo(name = "thumbnail_image_file_name") val thumbnailImageFileName: String, // Store file name
    @ColumnInfo(name = "created_timestamp") val createdTimestamp: Long,
    @ColumnInfo(name = "last_updated_timestamp") val lastUpdatedTimestamp: Long,
    @ColumnInfo(name = "floors_count") val floorsCount: Int,
) : DbEntity
