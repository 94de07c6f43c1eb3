/*
 * Holds a JSON reply with a single ok flag, which is null when the key is absent.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonPing(
    @SerializedName("ok")
    val ok: Boolean?
)
