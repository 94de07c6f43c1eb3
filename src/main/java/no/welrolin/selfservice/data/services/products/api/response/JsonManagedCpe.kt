/*
 * Describes a managed CPE device from the products API, nesting ACS state, Wi-Fi diagnostics and
 * available actions as separate JSON types.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent key reads as null.
 */
data class JsonManagedCpe(
    @SerializedName("serialNo")
    val serialNo: String?,
    @SerializedName("modelType")
    val modelType: String?,
    @SerializedName("macList")
    val macList: List<String>?,
    @SerializedName("acsState")
    val acsState: JsonAcsState?,
    @SerializedName("wifiDiagnostics")
    val wifiDiagnostics: JsonWifiDiagnostics?,
    @SerializedName("availableActions")
    val availableActions: List<JsonProductAction>?
)
