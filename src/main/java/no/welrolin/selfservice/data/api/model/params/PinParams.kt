/*
 * Wraps a PIN string, which Gson writes under the pin key.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class PinParams(
		@SerializedName("pin")
		val pin: String
)
