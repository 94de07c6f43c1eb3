/*
 * Gson model of one TV package entry. Every field is nullable and stays null when its JSON key is
 * missing. Callers must therefore handle null for each value, including the ordering number and
 * the tvChannels list of strings.
 */
package no.welrolin.selfservice.data.services.cms.tv.api

import com.google.gson.annotations.SerializedName

class TvPackageJson {
    @SerializedName("body")
    var body: String? = null
    
    @SerializedName("title")
    var title: String? = null
    
    @SerializedName("package_name")
    var packageName: String? = null

    @SerializedName("price_sub_text")
    var priceSubText: String? = null

    @SerializedName("ordering")
    var ordering: Int? = null

    @SerializedName("tvChannels")
    var tvChannels: List<String>? = null

    @SerializedName("intern_id")
    var internId: String? = null

    @SerializedName("intern_type")
    var internType: String? = null
}
