package com.renteto.wifisdk.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike the other entities this one sets an explicit table name; targetSpeedMbps and location may
 * be null.
 */
@Entity(tableName = "speed_test_results")
internal data class DbSpeedTestResult(
    @PrimaryKey override val id: String,
    val createdTimestamp: Long,
    val location: String?,
    val downloadSpeedMbps: Double,
    val uploadSpeedMbps: Double,
    val targetSpeedMbps : Double?
) : DbEntity
