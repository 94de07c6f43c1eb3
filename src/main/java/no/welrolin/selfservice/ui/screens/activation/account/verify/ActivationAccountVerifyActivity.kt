/*
 * Drives the screen where the user types a six-digit one-time code sent to a receiver, then routes
 * the activation flow by the result. onCreate wires two text watchers on the code field: one
 * regroups the digits visually, and the other starts verification through the presenter once six
 * characters are present. onPostCreate reads the intent extras and bolds the receiver in the
 * subtitle, finishing the screen when no receiver was passed. The ActivationAccountVerifyView
 * callbacks then show progress, show errors or restart controls, or navigate onward. The
 * customerGuid field is shared between the verify watcher and the lifecycle methods that fill it.
 */
package no.welrolin.selfservice.ui.screens.activation.account.verify

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.content.Context
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.databinding.ActivationOtpActivityBinding
import no.welrolin.selfservice.ui.extensions.callSupport
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.shakeAndVibrate
import no.welrolin.selfservice.ui.extensions.showKeyboard
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmActivity
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreateActivity
import no.welrolin.selfservice.ui.screens.activation.account.select.newSelectAccountIntent
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedActivity
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorActivity
import no.welrolin.selfservice.ui.screens.landing.splash.newSplashIntent

class ActivationAccountVerifyActivity : BaseActivity<ActivationOtpActivityBinding, ActivationAccountVerifyPresenter>(), ActivationAccountVerifyView {

    private var otpReceiver: String? = null
    /**
     * Filled from the intent in onCreate and again in onPostCreate, and passed to every
     * verification; it may stay null, since getStartIntent accepts a null guid.
     */
    private var customerGuid: String? = null

    companion object {
        private const val EXTRA_OTP_RECEIVER = "otp_receiver"
        private const val EXTRA_CUSTOMER_GUID = "customer_guid"
        private const val OTP_DIGITS_SEPARATOR = " "
        /**
         * With OTP_LENGTH 6 this yields one separator after the third digit, so a full code shows
         * as "123 456".
         */
        private const val OTP_DIGITS_GROUP_SIZE = 3
        private const val OTP_LENGTH = 6
        private const val ERROR_CODE_OTP_INVALID = "otp_invalid"

        /**
         * A null customerGuid is stored as a null String extra, which getCustomerGuid later reads
         * back as null.
         */
        fun getStartIntent(context: Context, otpReceiver: String, customerGuid: String?): Intent =
                Intent(context, ActivationAccountVerifyActivity::class.java)
                        .putExtra(EXTRA_OTP_RECEIVER, otpReceiver)
                        .putExtra(EXTRA_CUSTOMER_GUID, customerGuid)
        /**
         * Returns null when the intent has no extras or the key is absent; onPostCreate treats a
         * null receiver as a reason to finish.
         */
        private fun getOtpReceiver(extras: Bundle?): String? = extras?.getString(EXTRA_OTP_RECEIVER)
        private fun getCustomerGuid(extras: Bundle?): String? = extras?.getString(EXTRA_CUSTOMER_GUID)
    }

    override fun createPresenter(): ActivationAccountVerifyPresenter = ActivationAccountVerifyPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent("customer_id_otp_screen_opened")

        customerGuid = getCustomerGuid(intent.extras)
        val editOtp = bindings.editOtp
        // The grouping watcher only changes spans, never characters, so the verify watcher below
        // always counts plain digits.
        editOtp.observeAndFixDigitsGroupingIfNeeded()
        editOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Verification fires as soon as the sixth digit arrives, with no submit
                    // button; the inProgress check stops a second request while one is running.
                    if (it.length == OTP_LENGTH && !presenter.inProgress) {
                        presenter.verifyCustomerLink(it.toString(), customerGuid)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Empty text does not clear the error, so clearing the field after a failure
                    // (onVerifyCustomerLinkFailed) leaves the new error message visible until the
                    // user types again.
                    if (it.isNotEmpty()) clearError()
                }
            }
        })
        // Returning true consumes every keyboard action, so pressing the IME action key neither
        // submits nor closes anything.
        editOtp.setOnEditorActionListener { _, _, _ -> true }
        // Truncates typed or pasted input at six characters, so onTextChanged never sees a longer
        // code.
        editOtp.filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))

        bindings.textCallUs.setOnClickListener {
            callSupport()
            Analytics.logEvent("customer_id_otp_click_call_support")
        }

        bindings.textNoCodeStartAgain.setOnClickListener {
            presenter.prepareAppForRestart()
            Analytics.logEvent("customer_id_otp_click_restart")
        }

        bindings.buttonStartAgain.setOnClickListener {
            presenter.prepareAppForRestart()
            Analytics.logEvent("customer_id_otp_click_restart")
        }

        // At first only the "no code" link offers a restart; the button replaces it after a failed
        // verification.
        bindings.buttonStartAgain.isVisible = false
        bindings.textNoCodeStartAgain.isVisible = true
    }

    /**
     * Extras are read here because the subtitle span depends on the receiver. customerGuid is also
     * set in onCreate, before restored text can start a verification.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val otpReceiver = getOtpReceiver(intent.extras)
        val customerGuid = getCustomerGuid(intent.extras)
        // Without a receiver the subtitle cannot be built, so the screen closes before any text is
        // set.
        if (otpReceiver == null) {
            finish()
            return
        } else {
            this.otpReceiver = otpReceiver
            this.customerGuid = customerGuid
        }

        val message = String.format(string(R.string.activation_otp_message), otpReceiver)
        val spannable = SpannableString.valueOf(message)
        // Bolds the last otpReceiver.length characters, which matches the receiver only when the
        // formatted message ends with it; e.g. a 21-character message with an 8-character receiver
        // gets the span 13 to 21.
        val otpSpanIndexStart = spannable.length - otpReceiver.length
        val otpSpanIndexEnd = spannable.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), otpSpanIndexStart, otpSpanIndexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        bindings.textSubtitle.text = spannable
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the keyboard reopens when the user returns to the screen.
        bindings.editOtp.showKeyboard()
    }

    override fun onInProgress(inProgress: Boolean) {
        // A false value does nothing here; each failure callback hides the progress bar itself,
        // and success paths leave the screen.
        if (inProgress) {
            bindings.progressBar.isVisible = true
            bindings.textNoCodeStartAgain.isVisible = false
            bindings.buttonStartAgain.isVisible = false
            clearError()
        }
    }

    override fun onVerifyCustomerLinkFailed(error: Throwable) {
        Analytics.logEvent("customer_id_otp_verify_failed")

        bindings.progressBar.isInvisible = true
        // When the shared handler reports the error as handled, the field and messages here are
        // left untouched.
        if (error.handleError(this, true)) return
        // Empties the field so a new code can be typed; the empty text triggers neither
        // verification nor clearError.
        bindings.editOtp.text = null
        bindings.viewGroupOtpEditText.shakeAndVibrate()
        val apiException = error as? ApiException
        // A lockout leaves only one way on: both the button and cancelling the dialog restart the
        // app.
        if (apiException?.isTooManyAttempts == true) {
            // back to start
            AlertDialog.Builder(this)
                    .setMessage(R.string.activation_otp_error_lockout)
                    .setPositiveButton(R.string.start_again) { _, _ -> presenter.prepareAppForRestart() }
                    .setOnCancelListener { presenter.prepareAppForRestart() }
                    .show()
        } else {
            // A non-API error gives the default message, the otp_invalid code gives the
            // invalid-code message, and any other API error gives the generic verify failure.
            bindings.textError.setText(
                    when {
                        apiException == null -> R.string.error_default_message
                        apiException.hasErrorCode(ERROR_CODE_OTP_INVALID) -> R.string.activation_otp_error_invalid
                        else -> R.string.activation_otp_error_verify_failed
                    }
            )
            bindings.textError.isVisible = true
            bindings.buttonStartAgain.isVisible = true
            bindings.textNoCodeStartAgain.isVisible = false
        }
    }

    override fun onAppPreparedForRestart() {
        navigateTo(newSplashIntent(this), finishCurrent = true)
    }

    /**
     * Either failure here is unrecoverable on this screen, so any error not handled by the shared
     * handler clears the back stack into the error screen.
     */
    override fun onUpdateCustomerLinksFailed(error: Throwable) {
        Analytics.logEvent("customer_id_otp_verify_failed")

        bindings.progressBar.isInvisible = true
        if (error.handleError(this)) return
        navigateTo(ActivationErrorActivity.getStartIntent(this), clearBackStack = true)
    }

    override fun onSelectCustomerLinkFailed(error: Throwable) {
        Analytics.logEvent("customer_id_otp_verify_failed")

        bindings.progressBar.isInvisible = true
        if (error.handleError(this)) return
        navigateTo(ActivationErrorActivity.getStartIntent(this), clearBackStack = true)
    }

    override fun onCustomerLinksUpdated(customerLinks: List<CustomerLink>) {
        // Routing order: no links goes to account creation; otherwise the first unverified link
        // goes to confirmation; a single link is selected directly; otherwise the default link is
        // selected, or the user picks one. For example, two verified links whose second is default
        // leads to selectCustomerLink on the second.
        if (customerLinks.isNotEmpty()) {
            // a link that is not verified yet goes to confirmation first
            customerLinks.find { !it.isVerified }?.let { customerLink ->
                Analytics.logEvent("customer_id_otp_verify_success")
                navigateTo(
                        ActivationAccountConfirmActivity.getStartIntent(this, customerLink),
                        clearBackStack = true
                )
            } ?: kotlin.run {
                if (customerLinks.size == 1) {
                    presenter.selectCustomerLink(customerLinks[0])
                } else {
                    customerLinks.firstOrNull { it.default }?.let {
                        presenter.selectCustomerLink(it)
                    } ?: kotlin.run {
                        Analytics.logEvent("customer_id_otp_verify_success")
                        navigateTo(
                                newSelectAccountIntent(this),
                                clearBackStack = true
                        )
                    }
                }
            }
        } else {
            Analytics.logEvent("customer_id_otp_verify_success")
            navigateTo(
                    ActivationAccountCreateActivity.getStartIntent(this),
                    clearBackStack = true
            )
        }
    }

    override fun onAccountActivated() {
        Analytics.logEvent("customer_id_otp_verify_success")
        navigateTo(
                ActivationCompletedActivity.getStartIntent(this),
                clearBackStack = true
        )
    }

    private fun clearError() {
        bindings.textError.isInvisible = true
    }

    /**
     * Every edit removes all separator spans and reapplies them, so insertions or deletions in the
     * middle never leave a separator on the wrong digit.
     */
    private fun TextView.observeAndFixDigitsGroupingIfNeeded() {
        addTextChangedListener(
                object : TextWatcher {

                    override fun afterTextChanged(s: Editable?) {

                        s?.let { editable ->
                            val spans = editable.getSpans(0, editable.length, SeparatorSpan::class.java)
                            if (spans != null) {
                                spans.forEach { editable.removeSpan(it) }
                                // The loop bound is only an upper limit; the break ends it at the
                                // first group boundary that reaches the text end. For "12345", i=1
                                // gives position 3 and a span on index 2, then i=2 gives 6, which
                                // is not below 5, so it stops.
                                for (i in 1 .. editable.length) {
                                    val position = i * OTP_DIGITS_GROUP_SIZE
                                    // Requiring position below the length keeps a separator from
                                    // being drawn after the last digit, so six digits get only one
                                    // span, on index 2.
                                    if (position < editable.length) {
                                        editable.setSpan(
                                                SeparatorSpan(),
                                                position - 1,
                                                position,
                                                Editable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    } else {
                                        break
                                    }
                                }
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // nothing
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // nothing
                    }
                }
        )
    }

    // Draws the spanned digit followed by a separator to visually group the OTP digits
    class SeparatorSpan : ReplacementSpan() {
        override fun draw(
                canvas: Canvas,
                text: CharSequence?,
                start: Int,
                end: Int,
                x: Float,
                top: Int,
                y: Int,
                bottom: Int,
                paint: Paint
        ) {
            text?.let {
                // Draws the covered digits followed by the separator at the run's own baseline, so
                // the separator takes space without being a character in the text.
                canvas.drawText(it.subSequence(start, end).toString() + OTP_DIGITS_SEPARATOR, x, y.toFloat(), paint)
            }
        }

        /**
         * Width must cover the digits plus the separator, matching draw, or the following digits
         * would overlap it; the sum is truncated to an Int.
         */
        override fun getSize(
                paint: Paint,
                text: CharSequence?,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?
        ): Int = (
                paint.measureText(OTP_DIGITS_SEPARATOR, 0, OTP_DIGITS_SEPARATOR.length) +
                paint.measureText(text, start, end)
        ).toInt()
    }
}
