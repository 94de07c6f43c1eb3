/*
 * Outermost level of the items → characteristics → values tree that Gson serializes.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class ActionParams(
		@SerializedName("items") val items: List<ActionItem>
) {
	/**
	 * Single-item convenience form.
	 */
	constructor(item: ActionItem) : this(listOf(item))
}
