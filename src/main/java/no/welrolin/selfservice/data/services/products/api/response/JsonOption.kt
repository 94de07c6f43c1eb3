/*
 * Describes one option read by Gson from a JSON response: its value and description, a recurring
 * charge, a list of later recurring charges, an activation charge and a list of attribute strings.
 */
package no.welrolin.selfservice.data.services.products.api.response

import com.google.gson.annotations.SerializedName

data class JsonOption(
    @SerializedName("optionValue")
    val optionValue: String?,

    @SerializedName("optionDescription")
    val optionDescription: String?,

    @SerializedName("recurringCharge")
    val recurringCharge: JsonOptionCharge?,

    @SerializedName("subsequentRecurringCharges")
    val subsequentRecurringCharges: List<JsonOptionCharge>?,

    @SerializedName("activationCharge")
    val activationCharge: JsonOptionCharge?,

    @SerializedName("optionAttributes")
    val optionAttributes: List<String>?
)
