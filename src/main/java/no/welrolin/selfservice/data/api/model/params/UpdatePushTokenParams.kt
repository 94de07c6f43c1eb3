/*
 * Holds a nullable push handle with deviceType, which defaults to the literal android.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class UpdatePushTokenParams(
		@SerializedName("pushHandle")
		val pushHandle: String?,
		@SerializedName("deviceType")
		val deviceType: String = "android"
)
