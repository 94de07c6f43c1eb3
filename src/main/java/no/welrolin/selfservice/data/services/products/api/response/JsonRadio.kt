/*
 * Gson model of one radio entry: band and radio as plain strings, plus nested lists of networks
 * and radio issues.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonRadio (

	@SerializedName("band") val band : String?,
	@SerializedName("radio") val radio : String?,
	@SerializedName("networks") val networks : List<JsonNetwork>?,
	@SerializedName("radioIssues") val radioIssues : List<JsonRadioIssue>?
)
