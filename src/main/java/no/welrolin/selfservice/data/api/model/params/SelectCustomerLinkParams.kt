/*
 * Has the same shape as UpdatePushTokenParams: a nullable push handle, with deviceType defaulting
 * to android.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class SelectCustomerLinkParams(
		@SerializedName("pushHandle")
		val pushHandle: String?,
		@SerializedName("deviceType")
		val deviceType: String = "android"
)
