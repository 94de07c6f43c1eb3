/*
 * Carries activation data under snake_case JSON keys. Only deviceName may be null, and
 * termsVersion is a Double, so Gson writes it as a JSON number.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class ActivationParams(
		@SerializedName("phone_number")
		val phone: String,
		@SerializedName("instance_id")
		val instanceId: String,
		@SerializedName("device_model")
		val deviceModel: String,
		@SerializedName("device_custom_name")
		val deviceName: String?,
		@SerializedName("terms_version")
		val termsVersion: Double
)
