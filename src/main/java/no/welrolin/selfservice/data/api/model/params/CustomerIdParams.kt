/*
 * Wraps a single customer id, which Gson writes under the customer_id key.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class CustomerIdParams(
		@SerializedName("customer_id")
		val customerId: String
)
