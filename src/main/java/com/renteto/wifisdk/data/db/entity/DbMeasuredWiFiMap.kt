package com.renteto.wifisdk.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity holding raw, finished measured map data. To edit the map, use a DbEditableWiFiMap represenation.
 */
@Entity
internal data class DbMeasuredWiFiMap(
    @PrimaryKey override val id: String,
    val title: String,
    val thumbnailImageFileName: String,
    val createdTimestamp: Long,
    val lastUpdatedTimestamp: Long,
    val floorsCount: Int,
    val editableWiFiMapId: String,
    // A DbMeasuredWiFiMap should be associated with its version that is not yet converted (editable) to be able to edit/update it again
) : DbEntity
