package com.renteto.wifisdk.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity holding raw, finished measured map data. To edit the map, use a DbEditableWiFiMap represenation.
 */
@Entity(tableName = "measured_wifi_maps")
data class DbMeasuredWiFiMap(
    @PrimaryKey override val id: String,
    val title: String,
    @ColumnInfo(name = "thumbnail_image_file_name") val thumbnailImageFileName: String,
    @ColumnInfo(name = "created_timestamp") val createdTimestamp: Long,
    @ColumnInfo(name = "last_updated_timestamp") val lastUpdatedTimestamp: Long,
    @ColumnInfo(name = "floors_count") val floorsCount: Int,
    @ColumnInfo(name = "editable_wifi_map_id") val editableWiFiMapId: String,
    // A DbMeasuredWiFiMap should be associated with its version that is not yet converted (editable) to be able to edit/update it again
) : DbEntity
