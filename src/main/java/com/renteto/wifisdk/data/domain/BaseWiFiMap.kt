/*
 * Base for WiFi map records holding id, title, thumbnail file name, creation and update dates and
 * floor count, while each subclass fixes the map type.
 */
package com.renteto.wifisdk.data.domain

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)

abstract class BaseWiFiMap(
    open val id: String,
    open val title: String,
    open val thumbnailImageFileName: String,
    open val createdDate: Date,
    open val lastUpdatedDate: Date,
    open val floorsCount: Int
) {
    // Uses the shared file-level formatter, giving day.month.year followed by 24-hour
    // hours:minutes.
    fun getFormattedCreatedDate(): String = dateFormat.format(createdDate)
    abstract val type: WiFiMapType
}
