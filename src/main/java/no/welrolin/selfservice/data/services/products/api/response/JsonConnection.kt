/*
 * Models one JSON connection entry with a serviceId, nested connection data and a list of managed
 * CPE objects.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonConnection(
    @SerializedName("serviceId")
    val serviceId: String?,
    @SerializedName("connectionData")
    val connectionData: JsonConnectionData?,
    @SerializedName("managedCpes")
    val managedCpes: List<JsonManagedCpe>?
)
