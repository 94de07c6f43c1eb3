/*
 * Describes one charge of an option, read from JSON: an amount, a period string, a month offset
 * and a number of months.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonOptionCharge(
    @SerializedName("amount")
    val amount: Int?,

    @SerializedName("period")
    val period: String?,

    @SerializedName("monthOffset")
    val monthOffset: Int?,

    @SerializedName("numberOfMonths")
    val numberOfMonths: Int?
)
