/*
 * Gson wrapper whose "data" array holds TV package entries, or null when absent.
 */
package no.welrolin.selfservice.data.services.cms.tv.api

import com.google.gson.annotations.SerializedName

class TvPackagesJson {
    @SerializedName("data")
    var data: List<TvPackageJson>? = null
}
