/*
 * Shows ten digit buttons, a backspace button and a fingerprint button, and passes taps to a
 * Callbacks listener. The view is itself the click listener of every button. onClick tells the
 * buttons apart by identity and reads a digit from the tag set in setupDigitButton. Setting
 * fingerprintEnabled reruns updateFingerprintButtonState, which attaches or removes the
 * fingerprint listener, enables or disables the button and tints its icon.
 */
package no.welrolin.selfservice.ui.screens.activation.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.ViewDigitalKeyboardBinding
import no.welrolin.selfservice.ui.extensions.color

/**
 * A reusable "digital" keyboard, that consists of a set of digit buttons, backspace button and a custom button.
 * The view leaves clicking logic to the clients (implemented through the callback). The view's just responsible
 * for providing a convenient UI.
 */
class DigitalKeyboardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Callbacks to receive keyboard input events.
     */
    interface Callbacks {
        fun onDigitButtonClick(digit: Int)
        fun onBackspaceButtonClick()
        fun onFingerprintButtonClick()
    }

    /**
     * Assigned first in init, before updateFingerprintButtonState or onClick can use it.
     */
    private lateinit var bindings: ViewDigitalKeyboardBinding

    /**
     * Indexed by digit, so slot 7 holds buttonDigit7. All ten slots are filled in init.
     */
    private val digitButtons = arrayOfNulls<Button>(DIGITS_COUNT)

    /**
     * The setter reapplies the button state on every assignment, even when the value does not
     * change.
     */
    var fingerprintEnabled: Boolean = true
        set(value) {
            field = value
            updateFingerprintButtonState()
        }

    /**
     * While this is null, onClick drops every tap.
     */
    var callbacks: Callbacks? = null

    init {
        bindings = ViewDigitalKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

        // The fingerprint button gets its listener from updateFingerprintButtonState instead,
        // because that listener depends on fingerprintEnabled.
        bindings.buttonBackspace.setOnClickListener(this)

        setupDigitButton(0, bindings.buttonDigit0)
        setupDigitButton(1, bindings.buttonDigit1)
        setupDigitButton(2, bindings.buttonDigit2)
        setupDigitButton(3, bindings.buttonDigit3)
        setupDigitButton(4, bindings.buttonDigit4)
        setupDigitButton(5, bindings.buttonDigit5)
        setupDigitButton(6, bindings.buttonDigit6)
        setupDigitButton(7, bindings.buttonDigit7)
        setupDigitButton(8, bindings.buttonDigit8)
        setupDigitButton(9, bindings.buttonDigit9)

        // The initial value true does not pass through the setter, so this call applies it.
        updateFingerprintButtonState()
    }

    override fun onClick(v: View?) {
        val callbacks = this.callbacks ?: return
        when (v) {
            bindings.buttonFingerprint -> callbacks.onFingerprintButtonClick()
            bindings.buttonBackspace -> callbacks.onBackspaceButtonClick()
            else -> {
                // Any other view that reaches onClick matches no slot and is ignored.
                val button = digitButtons.firstOrNull { it == v }
                if (button != null) {
                    // For example, tapping buttonDigit7 reads tag 7 and reports digit 7.
                    callbacks.onDigitButtonClick(button.getTag(R.id.tag_id) as Int)
                }
            }
        }
    }

    private fun updateFingerprintButtonState() {
        // With the listener removed, taps on a disabled fingerprint button never reach onClick.
        bindings.buttonFingerprint.setOnClickListener(if (fingerprintEnabled) this@DigitalKeyboardView else null)
        bindings.buttonFingerprint.isEnabled = fingerprintEnabled

        // mutate() gives this button its own drawable state, so the tint does not spread to other
        // users of the same drawable.
        bindings.buttonFingerprint.drawable.mutate().setTint(
                context.color(if (fingerprintEnabled) android.R.color.white else R.color.disabled_white)
        )
    }

    private fun setupDigitButton(digit: Int, digitButton: Button) {
        digitButtons[digit] = digitButton
        digitButton.text = digit.toString()
        digitButton.setTag(R.id.tag_id, digit) // tag the button so we can access the digit later
        digitButton.setOnClickListener(this@DigitalKeyboardView)
    }

    companion object {
        private const val DIGITS_COUNT = 10
    }
}
