package no.welrolin.selfservice.data.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * A URL answered by the server (debt collection, Nets payment); Gson can leave it null.
 */
data class UrlResult(
        @SerializedName("url") val url: String)
