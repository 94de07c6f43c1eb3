package no.welrolin.selfservice.data.services.cms.tv.api

import com.google.gson.annotations.SerializedName

/**
 * One channel of the TV channel listing; packages name their channels by id.
 */
class TvChannelJson {
    /**
     * Each field stays null when its key is missing from the JSON.
     */
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("logo")
    var logo: String? = null
}
