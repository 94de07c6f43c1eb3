/*
 * Gson model of a payment init response holding one deepLink string.
 */
package no.welrolin.selfservice.data.services.payment.api.response

import com.google.gson.annotations.SerializedName

data class InitPaymentResult(
    @SerializedName("deepLink")
    val deepLink: String
)
