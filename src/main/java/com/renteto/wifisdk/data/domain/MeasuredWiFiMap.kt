/*
 * Describes a measured WiFi map: the BaseWiFiMap fields plus editableWiFiMapId, made Parcelable so
 * it can cross Android parcel boundaries. writeToParcel writes the seven fields in a fixed order,
 * with both dates written as serializable objects. CREATOR passes the parcel to the secondary
 * constructor, which reads them back in that same order.
 */
package com.renteto.wifisdk.data.domain

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MeasuredWiFiMap(
    override val id: String,
    override val title: String,
    override val thumbnailImageFileName: String,
    override val createdDate: Date,
    override val lastUpdatedDate: Date,
    override val floorsCount: Int,
    val editableWiFiMapId: String
) : BaseWiFiMap(id, title, thumbnailImageFileName, createdDate, lastUpdatedDate, floorsCount), Parcelable {
    /**
     * Reads must match writeToParcel's order exactly. A null string fails at !!, and a value that
     * is not a Date fails the cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readInt(),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(thumbnailImageFileName)
        parcel.writeSerializable(createdDate)
        parcel.writeSerializable(lastUpdatedDate)
        parcel.writeInt(floorsCount)
        parcel.writeString(editableWiFiMapId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is fixed for the class, so it is never written to the parcel.
     */
    override val type: WiFiMapType
        get() = WiFiMapType.MEASURED

    companion object CREATOR : Parcelable.Creator<MeasuredWiFiMap> {
        override fun createFromParcel(parcel: Parcel): MeasuredWiFiMap {
            return MeasuredWiFiMap(parcel)
        }

        override fun newArray(size: Int): Array<MeasuredWiFiMap?> {
            return arrayOfNulls(size)
        }
    }
}
