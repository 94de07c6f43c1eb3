/*
 * Concrete editable map that redeclares the base constructor fields as overrides and passes them
 * up, so the data class and Parcelize see them.
 */
package com.renteto.wifisdk.data.domain

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads the six primary constructor properties when the map crosses a Bundle
 * or Intent.
 */
@Parcelize
data class EditableWiFiMap(
    override val id: String,
    override val title: String,
    override val thumbnailImageFileName: String,
    override val createdDate: Date,
    override val lastUpdatedDate: Date,
    override val floorsCount: Int
) : BaseWiFiMap(
    id = id,
    title = title,
    thumbnailImageFileName = thumbnailImageFileName,
    createdDate = createdDate,
    lastUpdatedDate = lastUpdatedDate,
    floorsCount = floorsCount
), Parcelable {
    /**
     * Computed getter, not a stored property, so it is neither parcelled nor compared by equals.
     */
    override val type: WiFiMapType
        get() = WiFiMapType.EDITABLE
}
