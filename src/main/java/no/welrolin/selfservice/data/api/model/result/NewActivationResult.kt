/*
 * Gson maps a new-activation response to three strings declared non-null: the activation id, the
 * OTP channel and the activation receiver.
 */
package no.welrolin.selfservice.data.api.model.result

import com.google.gson.annotations.SerializedName

data class NewActivationResult(
        @SerializedName("activation_id") val activationId: String,
        @SerializedName("otp_channel") val otpChannel: String,
        @SerializedName("activation_receiver") val activationReceiver: String)
