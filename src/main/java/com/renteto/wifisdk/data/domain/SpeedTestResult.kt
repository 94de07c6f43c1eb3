/*
 * Holds one speed test's outcome, with download and upload speeds in Mbps, an optional location
 * and an optional target speed, and makes it Parcelable. The parcel layout is id, timestamp,
 * location, the two speeds, then an int flag, followed by the target speed only when it is
 * present.
 */
package com.renteto.wifisdk.data.domain

import android.os.Parcel
import android.os.Parcelable

data class SpeedTestResult(
    val id: String,
    val createdTimestamp: Long,
    val location: String?,
    val downloadSpeedMbps: Double,
    val uploadSpeedMbps: Double,
    val targetSpeedMbps: Double?,
): Parcelable {
    /**
     * Mirrors writeToParcel's order. A flag of 0 gives a null target without reading further, and
     * any other flag reads the double, so a trailing 1 then 50.0 yields 50.0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(createdTimestamp)
        // Location may be null; Parcel's writeString and readString carry a null through
        // unchanged.
        parcel.writeString(location)
        parcel.writeDouble(downloadSpeedMbps)
        parcel.writeDouble(uploadSpeedMbps)
        // A presence flag precedes the optional target speed
        targetSpeedMbps?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpeedTestResult> {
        override fun createFromParcel(parcel: Parcel): SpeedTestResult {
            return SpeedTestResult(parcel)
        }

        override fun newArray(size: Int): Array<SpeedTestResult?> {
            return arrayOfNulls(size)
        }
    }
}
