/*
 * Gson model holding type, identifier and productSpecName strings plus a nested JsonComponent
 * list, each null if absent.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonRealizedBy (

	@SerializedName("type") val type : String?,
	@SerializedName("identifier") val identifier : String?,
	@SerializedName("productSpecName") val productSpecName : String?,
	@SerializedName("components") val components : List<JsonComponent>?
)
