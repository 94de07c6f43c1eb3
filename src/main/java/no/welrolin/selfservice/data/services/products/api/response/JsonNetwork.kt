/*
 * Holds one wireless network entry from the products API as nullable fields.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

/**
 * The flags are nullable Booleans, so a missing flag is null rather than false.
 */
data class JsonNetwork(
    @SerializedName("ssid")
    val ssid: String?,
    @SerializedName("isFactorySsid")
    val isFactorySsid: Boolean?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("radioInterface")
    val radioInterface: String?,
    @SerializedName("networkInterface")
    val networkInterface: String?
)
