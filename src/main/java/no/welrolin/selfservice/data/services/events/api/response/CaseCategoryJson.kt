/*
 * Gson fills the private fields, and convert turns them into the domain CaseCategory.
 */
package no.welrolin.selfservice.data.services.events.api.response

import com.google.gson.annotations.SerializedName

import no.welrolin.selfservice.data.domain.events.CaseCategory

class CaseCategoryJson {
    @SerializedName("key")
    private var key: String? = null
    @SerializedName("translatedDescription")
    private var translatedDescription: String? = null
    @SerializedName("translatedName")
    private var translatedName: String? = null

    /**
     * Returns null when key or translatedName is missing; translatedDescription may be null and is
     * passed through.
     */
    fun convert(): CaseCategory? {
        val key = key ?: return null
        val translatedName = translatedName ?: return null
        return CaseCategory(key, translatedName, translatedDescription)
    }
}
