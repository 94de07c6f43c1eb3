/*
 * Holds one device parsed from JSON by Gson; each field is nullable, so absent keys yield null.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * Property devicesIssues is filled from the JSON key "deviceIssues" via SerializedName, so
 * renaming the property leaves parsing unchanged.
 */
data class JsonDevice(
    @SerializedName("deviceMac")
    val deviceMac: String?,
    @SerializedName("vendor")
    val vendor: String?,
    @SerializedName("deviceIP")
    val deviceIP: String?,
    @SerializedName("deviceName")
    val deviceName: String?,
    @SerializedName("deviceNameFromRouter")
    val deviceNameFromRouter: String?,
    @SerializedName("isNew")
    val isNew: Boolean?,
    @SerializedName("lastLogEpoch")
    val lastLogEpoch: Long?,
    @SerializedName("deviceModelHint")
    val deviceModelHint: String?,
    @SerializedName("deviceIssues")
    val devicesIssues: List<JsonDeviceIssue>?,
)
