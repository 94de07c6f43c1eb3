/*
 * Wraps the single connectionType string of a connection, as Gson reads it.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonConnectionData(
    @SerializedName("connectionType")
    val connectionType: String?
)
