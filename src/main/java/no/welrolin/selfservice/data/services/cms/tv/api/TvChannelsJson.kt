/*
 * Gson wrapper whose "data" array holds TV channel entries, or null when absent.
 */
package no.welrolin.selfservice.data.services.cms.tv.api

import com.google.gson.annotations.SerializedName

class TvChannelsJson {
    @SerializedName("data")
    var data: List<TvChannelJson>? = null
}
