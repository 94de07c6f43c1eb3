/*
 * Room type converters: Date is stored as epoch milliseconds and Double as text, and nulls pass
 * through.
 */
package com.renteto.wifisdk.data.db.converter

import androidx.room.TypeConverter

import java.util.Date

class DbTypeConverters {

    //region Public operations

    @TypeConverter
    fun fromTimestamp(value: Long?) = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?) = date?.time

    /**
     * The text holds the raw IEEE 754 bits as a decimal Long, so 1.0 is stored as
     * "4607182418800017408" and round-trips exactly. Non-numeric text throws.
     */
    @TypeConverter
    fun toDouble(string: String?) = string?.toLong()?.let { Double.fromBits(it) }

    @TypeConverter
    fun fromDouble(value: Double?) = value?.toBits()?.toString()

    //endregion
}
