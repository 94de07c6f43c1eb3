package com.renteto.wifisdk.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity holding raw, editable map data, and does not hold any measured WiFi data.
 */
@Entity
internal data class DbEditableWiFiMap(
    @PrimaryKey override val id: String,
    val title: String,
    val thumbnailImageFileName: String, // Store file name
    val createdTimestamp: Long,
    val lastUpdatedTimestamp: Long,
    val floorsCount: Int,
) : DbEntity
