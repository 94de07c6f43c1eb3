/*
 * Pairs a productOfferingId with its characteristics and is the element type of
 * ActionParams.items.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class ActionItem(
		@SerializedName("productOfferingId")
		val id: String,
		@SerializedName("characteristics")
		val characteristics: List<ActionCharacteristic>
) {
	/**
	 * Wraps one characteristic in a one-element list.
	 */
	constructor(id: String, characteristic: ActionCharacteristic) : this(id, listOf(characteristic))
}
