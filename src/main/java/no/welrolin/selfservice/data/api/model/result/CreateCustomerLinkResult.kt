/*
 * Gson maps a create-customer-link response to a masked destination target and an optional
 * customer GUID.
 */
package no.welrolin.selfservice.data.api.model.result

import com.google.gson.annotations.SerializedName

data class CreateCustomerLinkResult(
        @SerializedName("masked_destination_target") val target: String,
        @SerializedName("customer_guid") val customerGuid: String?)
