/*
 * Wraps a terms version as a Double, the same type as ActivationParams.termsVersion.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class TermsVersionParams(
		@SerializedName("version")
		val version: Double
)
