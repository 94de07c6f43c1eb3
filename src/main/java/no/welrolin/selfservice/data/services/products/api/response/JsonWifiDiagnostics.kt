/*
 * Gson model for Wi-Fi diagnostics, holding nullable lists of radios and of devices.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonWifiDiagnostics(
    @SerializedName("radios")
    val radios: List<JsonRadio>?,
    @SerializedName("devices")
    val devices: List<JsonDevice>?
)
