/*
 * Gson model of ACS state: last visit time, WAN IP and DSL downstream as strings, a JsonPing, a
 * wifi flag and JsonRadio list, all nullable.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonAcsState(
    @SerializedName("cpeLastAcsVisitTime")
    val cpeLastAcsVisitTime: String?,
    @SerializedName("wanIp")
    val wanIp: String?,
    @SerializedName("dslCurrentDown")
    val dslCurrentDown: String?,
    @SerializedName("ping")
    val ping: JsonPing?,
    @SerializedName("wifiEnabled")
    val wifiEnabled: Boolean?,
    @SerializedName("radios")
    val radios: List<JsonRadio>?
)
