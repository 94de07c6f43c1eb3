/*
 * Pairs a characteristic id with its values, which Gson writes as characteristicId and values.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class ActionCharacteristic(
		@SerializedName("characteristicId")
		val id: String,
		@SerializedName("values")
		val values: List<String>
) {
	/**
	 * Wraps one value in a one-element list.
	 */
	constructor(id: String, value: String) : this(id, listOf(value))
}
