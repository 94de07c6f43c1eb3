/*
 * Shows the one-time-code entry step of activation onboarding and hands the typed code to its
 * presenter for verification. Two watchers follow the input: one hides the error and starts
 * verification once six characters are present, unless the presenter reports a verification
 * already running, and the other redraws a visual gap after every third digit. The presenter
 * answers through the view callbacks, which toggle the progress bar and restart options, show an
 * error text or lockout dialog, or move on to the PIN screen. Every restart path goes through the
 * presenter, which clears preferences before the splash screen opens.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.otp

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.databinding.ActivationOtpActivityBinding
import no.welrolin.selfservice.ui.extensions.callSupport
import no.welrolin.selfservice.ui.extensions.gone
import no.welrolin.selfservice.ui.extensions.invisible
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.showKeyboard
import no.welrolin.selfservice.ui.extensions.shakeAndVibrate
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.visible
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.pin.ActivationOnboardingPinActivity
import no.welrolin.selfservice.ui.screens.landing.splash.newSplashIntent
import no.welrolin.selfservice.ui.utils.PhoneNumberFormat

class ActivationOnboardingOtpActivity : BaseActivity<ActivationOtpActivityBinding, ActivationOnboardingOtpPresenter>(), ActivationOnboardingOtpView, View.OnClickListener {

  companion object {
    private const val OTP_DIGITS_SEPARATOR = " "
    /**
     * With six digits and groups of three, one gap is drawn, after the third digit.
     */
    private const val OTP_DIGITS_GROUP_SIZE = 3
    private const val OTP_LENGTH = 6

    fun getStartIntent(context: Context) = Intent(context, ActivationOnboardingOtpActivity::class.java)
    /**
     * API error code that selects the invalid-code message instead of the general verification
     * failure text.
     */
    private const val ERROR_CODE_OTP_INVALID = "otp_invalid"
  }

  override fun createPresenter(): ActivationOnboardingOtpPresenter {
    return ActivationOnboardingOtpPresenter(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Analytics.logEvent("phone_otp_screen_opened")

    bindings.editOtp.apply {
      // The gaps are spans laid over the text, so the field holds only the typed characters and
      // the length check below counts them alone.
      observeAndFixDigitsGroupingIfNeeded(this)
      addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
         // Only non-empty text hides the error, so the field being emptied after a failure leaves
         // the new error message on screen.
         if (s != null && s.isNotEmpty()) clearError()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Verification starts the moment the sixth character arrives; the length filter keeps
          // input from passing six, and the in-progress flag blocks a second request while one
          // runs.
          if (s != null && s.length == OTP_LENGTH) {
            if (!presenter.verificationInProgress) presenter.verifyActivation(s.toString())
          }
        }
      })
      setOnEditorActionListener { _, _, _ -> true } // Consume all IME actions; verification starts once the full code is entered
      filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
    }

    bindings.textCallUs.setOnClickListener(this)
    bindings.textNoCodeStartAgain.setOnClickListener(this)
    bindings.buttonStartAgain.setOnClickListener(this)
    bindings.buttonStartAgain.gone()
    bindings.textNoCodeStartAgain.visible()
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // When formatAsNorwegian returns null the subtitle keeps its layout text; otherwise the bold
    // span covers the last it.length characters, which are the number when the template ends with
    // it.
    PhoneNumberFormat.formatAsNorwegian(presenter.otpReceiver)?.let {
      val messageTemplate = string(R.string.activation_otp_message)
      bindings.textSubtitle.text = SpannableString.valueOf(String.format(messageTemplate, it)).apply {
        setSpan(StyleSpan(Typeface.BOLD), length - it.length, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so the keyboard comes back when the user returns to this screen.
    bindings.editOtp.showKeyboard()
  }

  override fun onVerifyActivationInProgress(inProgress: Boolean) {
    // A running request hides both restart options and any error; when it ends only the progress
    // bar changes, leaving the failure callback to choose what appears next.
    if (inProgress) {
      bindings.textNoCodeStartAgain.gone()
      bindings.buttonStartAgain.gone()
      clearError()
    }
    bindings.progressBar.visibility = if (inProgress) View.VISIBLE else View.INVISIBLE
  }

  override fun onVerifyActivationFailed(error: Throwable) {
    Analytics.logEvent("phone_otp_verify_failed")
    // When handleError returns true, the field, message and restart options below are left
    // untouched.
    if (error.handleError(this, true)) return
    // Emptying the field lets a new code be typed and checked from scratch.
    bindings.editOtp.text = null
    bindings.viewGroupOtpEditText.shakeAndVibrate()
    // On lockout both the dialog button and cancelling the dialog call prepareAppForRestart, so
    // leaving the dialog always resets the app.
    if (error is ApiException && error.isTooManyAttempts) {
      AlertDialog.Builder(this)
          .setMessage(R.string.activation_otp_error_lockout)
          .setPositiveButton(R.string.start_again) { _,_ -> presenter.prepareAppForRestart() }
          .setOnCancelListener { presenter.prepareAppForRestart() }
          .show()
    } else {
      // Errors other than ApiException get the generic text; ApiException gets the invalid-code
      // text only with otp_invalid, else the general verification failure text.
      val message = when {
        error !is ApiException -> R.string.error_default_message
        error.hasErrorCode(ERROR_CODE_OTP_INVALID) -> R.string.activation_otp_error_invalid
        else -> R.string.activation_otp_error_verify_failed
      }
      bindings.textError.setText(message)
      bindings.textError.visible()
      // After a shown failure, the start-again button takes the place of the start-again text
      // link.
      bindings.buttonStartAgain.visible()
      bindings.textNoCodeStartAgain.gone()

    }
  }

  override fun onActivationVerified() {
    Analytics.logEvent("phone_otp_verify_success")
    navigateTo(ActivationOnboardingPinActivity.getStartIntent(this), finishCurrent = true)
  }

  override fun onAppPreparedForRestart() {
    navigateTo(newSplashIntent(this))
  }

  override fun onClick(v: View?) {
    // The text link and the button both restart; only one is visible at a time, the link before
    // any failure and the button after one.
    when {
      v == bindings.textCallUs -> {
        callSupport()
        Analytics.logEvent("phone_otp_click_call_support")
      }
      v == bindings.textNoCodeStartAgain -> {
        presenter.prepareAppForRestart()
        Analytics.logEvent("phone_otp_click_restart")
      }
      v == bindings.buttonStartAgain -> {
        presenter.prepareAppForRestart()
        Analytics.logEvent("phone_otp_click_restart")
      }
    }
  }

  private fun clearError() {
    bindings.textError.invisible()
  }

  private fun observeAndFixDigitsGroupingIfNeeded(textView: TextView) {
    textView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        s?.apply {
          val previousSpans: Array<out SeparatorSpan>? = s.getSpans(0, length, SeparatorSpan::class.java)
          previousSpans?.let {
            it.forEach { span -> s.removeSpan(span) }
            // Loop count is (length - 1) / 3, so a gap follows a group only when more digits come
            // after it: length 6 gives one span on index 2, length 4 gives one, length 3 or 0
            // gives none.
            for (i in 1..(length - 1) / OTP_DIGITS_GROUP_SIZE) {
              s.setSpan(SeparatorSpan(), i * OTP_DIGITS_GROUP_SIZE - 1, i * OTP_DIGITS_GROUP_SIZE, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
          }
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }
    })
  }

  /**
   * Draws the covered digit followed by a space, widening it without changing the editable text.
   */
  class SeparatorSpan : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {

      // The width must match what draw paints: the covered characters plus one separator.
      val separatorWidth = paint.measureText(OTP_DIGITS_SEPARATOR, 0, 1)
      val digitsWidth = paint.measureText(text, start, end)
      return (separatorWidth + digitsWidth).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
      text?.let {
        // Drawn on the baseline y with the surrounding text's paint, so the digit keeps its style.
        val digitsWithSeparator = it.subSequence(start, end).toString() + OTP_DIGITS_SEPARATOR
        canvas.drawText(digitsWithSeparator, x, y.toFloat(), paint)
      }
    }
  }
}
