/*
 * Maps each OTP purpose to the string key that OtpVerificationParams sends as otp_target.
 */
package no.welrolin.selfservice.data.api.model.params

enum class OtpTarget(val key: String) {
	ACTIVATION("activation"),
	CUSTOMER_LINK("customer_link")
}
