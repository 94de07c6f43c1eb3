/*
 * Gson model of one radio issue with four text fields; impact is an Int?, so an absent key yields
 * null, not 0.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonRadioIssue (

	@SerializedName("type") val type : String?,
	@SerializedName("impact") val impact : Int?,
	@SerializedName("description") val description : String?,
	@SerializedName("solution") val solution : String?,
	@SerializedName("title") val title : String?
)
