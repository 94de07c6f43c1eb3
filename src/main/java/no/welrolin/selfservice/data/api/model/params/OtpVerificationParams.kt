/*
 * Holds an OTP verification body. The companion factories fill otpTarget from the OtpTarget keys,
 * so callers do not write the literal strings.
 */
package no.welrolin.selfservice.data.api.model.params

import com.google.gson.annotations.SerializedName

data class OtpVerificationParams(
		@SerializedName("otp")
		val otp: String,
		@SerializedName("otp_target")
		val otpTarget: String,
		@SerializedName("customer_guid")
		val customerGuid: String? = null
) {
	companion object {
		/**
		 * customerGuid keeps its null default for activation.
		 */
		fun createActivationOtpParams(otp: String): OtpVerificationParams {
			return OtpVerificationParams(
					otp = otp,
					otpTarget = OtpTarget.ACTIVATION.key
			)
		}
		/**
		 * customerGuid is passed through unchanged and may itself be null.
		 */
		fun createCustomerLinkOtpParams(otp: String, customerGuid: String?): OtpVerificationParams {
			return OtpVerificationParams(
					otp = otp,
					otpTarget = OtpTarget.CUSTOMER_LINK.key,
					customerGuid = customerGuid
			)
		}
	}
}
