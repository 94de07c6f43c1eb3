package com.renteto.wifisdk.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * targetSpeedMbps and location may be null.
 */
@Entity(tableName = "speed_test_results")
data class DbSpeedTestResult(
    @PrimaryKey override val id: String,
    @ColumnInfo(name = "created_timestamp") val createdTimestamp: Long,
    val location: String?,
    @ColumnInfo(name = "download_speed_mbps") val downloadSpeedMbps: Double,
    @ColumnInfo(name = "upload_speed_mbps") val uploadSpeedMbps: Double,
    @ColumnInfo(name = "target_speed_mbps") val targetSpeedMbps : Double?
) : DbEntity
