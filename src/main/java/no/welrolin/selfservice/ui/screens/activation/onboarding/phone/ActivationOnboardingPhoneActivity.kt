/*
 * Lets the user type a country prefix, always kept starting with "+", and a phone number drawn in
 * 3-2-6 digit groups. Every edit in either field runs updateButtonsState, which enables Next only
 * when both lengths are within the presenter's bounds. Next joins the two texts and passes them to
 * the presenter, which calls onActivationInProgress and then onActivationResult or
 * onActivationFailed. Success opens the OTP screen; failure shakes the fields and shows an error,
 * or opens the lockout screen on too many attempts.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.phone

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.data.model.Account
import no.welrolin.selfservice.databinding.ActivationOnboardingPhoneActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.showKeyboard
import no.welrolin.selfservice.ui.extensions.shakeAndVibrate
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.lockout.ActivationLockoutActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.otp.ActivationOnboardingOtpActivity

/**
 * Builds the explicit intent for this screen; it carries no extras.
 */
fun newPhoneIntent(context: Context) = Intent(context, ActivationOnboardingPhoneActivity::class.java)

class ActivationOnboardingPhoneActivity : BaseActivity<ActivationOnboardingPhoneActivityBinding, ActivationOnboardingPhonePresenter>(), ActivationOnboardingPhoneView {

    override fun createPresenter() = ActivationOnboardingPhonePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent("phone_screen_opened")

        bindings.editPhonePrefix.apply {
            // On submit move on to the phone number
            setOnEditorActionListener { _, _, _ ->
                bindings.editPhoneNumber.requestFocus()
            }

            // When the prefix gets focus it is reset to "+" with the cursor at the end.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setText("+")
                    setSelection(text.length)
                }
            }

            // Keep the leading "+" and update buttons state when text changes
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let { value ->
                        if (!value.startsWith("+")) {
                            // Restoring "+" runs this watcher again with "+", which passes the
                            // check, so the nesting stops there; deleting the "+" therefore wipes
                            // the whole prefix, not just that character.
                            bindings.editPhonePrefix.setText("+")
                            bindings.editPhonePrefix.setSelection(bindings.editPhonePrefix.text.length)
                        }

                        if (value.isNotEmpty()) clearError()
                    }
                    // Runs even when s is null, so the Next and clear buttons always match the
                    // current field texts.
                    updateButtonsState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            // Set max length of entered value
            filters = arrayOf(InputFilter.LengthFilter(ActivationOnboardingPhonePresenter.PHONE_NUMBER_PREFIX_MAX_LENGTH))
        }

        bindings.editPhoneNumber.apply {
            // On submit press the next button if it is enabled
            setOnEditorActionListener { _, _, _ ->
                if (bindings.buttonNext.isEnabled) bindings.buttonNext.performClick()
                // The action counts as handled even when Next is disabled, so nothing else happens
                // for a number that is too short or too long.
                true
            }

            // Group phone digits for easier reading
            observeAndFixDigitsGroupingIfNeeded()

            // Update buttons state when text changes
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.isNotEmpty() == true) clearError()
                    updateButtonsState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            // Set max length of entered value
            filters = arrayOf(InputFilter.LengthFilter(ActivationOnboardingPhonePresenter.PHONE_NUMBER_MAX_LENGTH))
        }

        bindings.buttonNext.setOnClickListener {
            // Separator spans only change how the number is drawn, so the text read here has no
            // spaces, e.g. "+12" and "345678" give "+12345678".
            presenter.activate(bindings.editPhonePrefix.text.toString() + bindings.editPhoneNumber.text.toString())
        }

        bindings.buttonPhoneClear.setOnClickListener {
            Analytics.logEvent("phone_click_clear_phone")
            clearError()
            // Resetting both fields runs their watchers, which clear the error again and update
            // the buttons, hiding this one once the prefix is the default and the number is empty.
            bindings.editPhonePrefix.setText(R.string.phone_number_prefix_default)
            bindings.editPhoneNumber.setText(null)
            bindings.editPhoneNumber.showKeyboard()
        }

        // Sets the starting button state, because the watchers only run on later changes.
        updateButtonsState()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Focus goes to the number rather than the prefix, so the prefix focus listener does not
        // reset the prefix on start.
        bindings.editPhoneNumber.requestFocus()
    }

    override fun onActivationInProgress(inProgress: Boolean) {
        if (inProgress) {
            clearError()
        }

        // Invisible rather than gone keeps the button's layout space; disabling it as well stops
        // the keyboard action from starting a second request while one runs.
        bindings.buttonNext.isInvisible = inProgress
        bindings.buttonNext.isEnabled = !inProgress
        bindings.progressBar.isInvisible = !inProgress
    }

    override fun onActivationResult(account: Account) {
        Analytics.logEvent("phone_new_activation_success")
        navigateTo(ActivationOnboardingOtpActivity.getStartIntent(this), clearBackStack = true)
    }

    override fun onActivationFailed(error: Throwable) {
        Analytics.logEvent("phone_new_activation_failed")
        bindings.viewGroupEditTexts.shakeAndVibrate()
        // Non-API errors get a generic message; API errors other than too many attempts are shown
        // as an invalid number.
        bindings.textError.text = when (error) {
            is ApiException -> when {
                // The lockout screen is opened and the error text is left empty, but the
                // `bindings.textError.isVisible = true` below still makes the empty error view
                // visible.
                error.isTooManyAttempts -> {
                    navigateTo(ActivationLockoutActivity.getActivationLockedStartIntent(this))
                    ""
                }
                else -> string(R.string.activation_onboarding_phone_error_invalid)
            }
            else -> string(R.string.error_default_message)
        }

        bindings.textError.isVisible = true
    }

    //region Private

    private fun updateButtonsState() {
        val prefixText = bindings.editPhonePrefix.text.toString()
        val phoneText = bindings.editPhoneNumber.text.toString()

        // Ranges are inclusive and the prefix length counts its "+", so "+1" (length 2) is the
        // shortest prefix accepted and six characters the shortest number.
        bindings.buttonNext.isEnabled = prefixText.length in ActivationOnboardingPhonePresenter.PHONE_NUMBER_PREFIX_MIN_LENGTH..ActivationOnboardingPhonePresenter.PHONE_NUMBER_PREFIX_MAX_LENGTH &&
                phoneText.length in ActivationOnboardingPhonePresenter.PHONE_NUMBER_MIN_LENGTH..ActivationOnboardingPhonePresenter.PHONE_NUMBER_MAX_LENGTH

        // Hidden only when there is nothing to clear: the default prefix and an empty number.
        bindings.buttonPhoneClear.isGone = prefixText == string(R.string.phone_number_prefix_default) && phoneText.isEmpty()
    }

    private fun clearError() {
        bindings.textError.isInvisible = true
    }

    //endregion

    //region Separate digits into 3-2-6 groups

    private fun TextView.observeAndFixDigitsGroupingIfNeeded() {
        addTextChangedListener(object : TextWatcher {
            // Every edit removes all separator spans and places them again from the new length, so
            // an insertion or deletion in the middle regroups the whole number.
            override fun afterTextChanged(s: Editable?) {
                fun removeDigitSeparatorSpans() {
                    with(s!!) {
                        getSpans(0, length, SeparatorSpan::class.java).forEach {
                            s.removeSpan(it)
                        }
                    }
                }

                s ?: return

                removeDigitSeparatorSpans()

                val length = s.length

                var pos = 0

                PHONE_DIGITS_GROUP_SIZES.forEach { groupLength ->
                    pos += groupLength
                    // Stops before a separator would land on the last digit: 11 digits get spans
                    // at indexes 2 and 4 and show as "123 45 678901", while 3 digits get none.
                    if (pos >= length) return
                    // The span covers the last digit of the group, so the separator is drawn after
                    // it without changing the text itself.
                    s.setSpan(SeparatorSpan(), pos - 1, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    class SeparatorSpan : ReplacementSpan() {
        /**
         * Reports the covered digit's width plus one separator's width, so the text after it is
         * pushed right by the gap.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            return (paint.measureText(PHONE_DIGITS_SEPARATOR, 0, 1) + paint.measureText(text, start, end)).toInt()
        }

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            if (text != null) {
                canvas.drawText("${text.subSequence(start, end)}$PHONE_DIGITS_SEPARATOR", x, y.toFloat(), paint)
            }
        }
    }

    companion object {
        private const val PHONE_DIGITS_SEPARATOR = " "
        /**
         * The groups add up to 11, the presenter's maximum number length, so a full number shows
         * as three groups.
         */
        private val PHONE_DIGITS_GROUP_SIZES = arrayOf(3, 2, 6)
    }

    //endregion
}
