/*
 * Runs the PIN creation step of activation onboarding. A hidden, length-limited edit text collects
 * the digits and mirrors them into a row of PinCellView cells. Once the full length is typed, the
 * PIN goes to PinSetupPresenter after a short delay. The presenter reports back through the
 * ActivationOnboardingPinView callbacks, which show errors, switch input and progress on or off,
 * or move to the next screen. After a PIN is set, the flow goes either to the fingerprint screen
 * or, through the presenter, to loading customer links, and the links returned decide which
 * activation screen follows.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.pin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.databinding.ActivationOnboardingPinActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.shakeAndVibrate
import no.welrolin.selfservice.ui.extensions.showKeyboard
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmActivity
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreateActivity
import no.welrolin.selfservice.ui.screens.activation.account.select.newSelectAccountIntent
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedActivity
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorActivity
import no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint.ActivationOnboardingFingerprintActivity
import no.welrolin.selfservice.ui.widgets.PinCellView

class ActivationOnboardingPinActivity: BaseActivity<ActivationOnboardingPinActivityBinding, PinSetupPresenter>(),
        ActivationOnboardingPinView,
        View.OnClickListener {

    companion object {
        private const val DELAY_HANDLE_PIN = 300L

        fun getStartIntent(context: Context): Intent {
            return Intent(context, ActivationOnboardingPinActivity::class.java)
        }
    }

    /**
     * Holds one slot per PIN digit, filled in onCreate in the same order as the cell row, so index
     * i of the typed text maps to the i-th cell; entries are null until then, hence the safe
     * calls.
     */
    private val pinCellViews = arrayOfNulls<PinCellView>(PinSetupPresenter.PIN_LENGTH)
    /**
     * Runs the delayed PIN handling on the main looper; its pending callbacks are removed in
     * onDestroy so the presenter is not called after the activity is destroyed.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override fun createPresenter(): PinSetupPresenter {
        return PinSetupPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent("pin_setup_screen_opened")

        // Caps the hidden field at PIN_LENGTH characters, so further keystrokes are dropped by the
        // filter.
        bindings.editPinHidden.filters = arrayOf(InputFilter.LengthFilter(PinSetupPresenter.PIN_LENGTH))
        // The hidden edit text receives the input; its content is mirrored into the pin cells
        bindings.editPinHidden.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change first clears any shown error, then fills cells 0 until length and
                // blanks the rest; for example, if PIN_LENGTH were 4 and "12" were typed, cells 0
                // and 1 show 1 and 2 and cells 2 and 3 are emptied.
                text?.toString()?.let { str ->
                    clearPinError()

                    val length = str.length.coerceAtMost(PinSetupPresenter.PIN_LENGTH)
                    for (i in 0 until length) {
                        pinCellViews[i]?.char = str[i]
                    }

                    for (i in length until PinSetupPresenter.PIN_LENGTH) {
                        pinCellViews[i]?.char = null
                    }

                    // Only a full-length entry is submitted, and the substring keeps it to exactly
                    // PIN_LENGTH characters; the pin is captured when the call is posted, and each
                    // time the text reaches full length a new delayed call is queued.
                    if (str.length >= PinSetupPresenter.PIN_LENGTH) {
                        val pin = str.substring(0, PinSetupPresenter.PIN_LENGTH)
                        mainThreadHandler.postDelayed({ presenter.handlePinInput(pin) }, DELAY_HANDLE_PIN)
                    }
                }
            }
        })
        // A tap on the cell row reopens the keyboard through onClick.
        bindings.viewGroupPinCells.setOnClickListener(this)

        // Rebuilds the cells from scratch so the row always holds exactly PIN_LENGTH cells.
        bindings.viewGroupPinCells.removeAllViews()
        for (i in 0 until PinSetupPresenter.PIN_LENGTH) {
            val cell = PinCellView(this)
            bindings.viewGroupPinCells.addView(cell)
            pinCellViews[i] = cell
        }
    }

    override fun onStart() {
        super.onStart()
        bindings.editPinHidden.showKeyboard()
    }

    override fun onDestroy() {
        mainThreadHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun showPinStep(pinSetupStep: PinSetupStep) {
        // Clearing the field fires onTextChanged with empty text, which blanks every cell and
        // clears any error before the new step's title and message appear.
        bindings.editPinHidden.setText(null)

        when(pinSetupStep) {
            PinSetupStep.CREATE -> {
                Analytics.logEvent("pin_setup_step_create_shown")
                bindings.textTitle.setText(R.string.activation_onboarding_pin_setup_title)
                bindings.textSubtitle.setText(R.string.activation_onboarding_pin_setup_message)
            }
            PinSetupStep.CONFIRM -> {
                Analytics.logEvent("pin_setup_step_confirm_shown")
                bindings.textTitle.setText(R.string.activation_onboarding_pin_confirm_title)
                bindings.textSubtitle.setText(R.string.activation_onboarding_pin_confirm_message)
            }
        }
    }

    override fun onPinsMatchFailed() {
        showError(string(R.string.activation_onboarding_pin_setup_error_mismatched))
        Analytics.logEvent("pin_setup_match_failed")
    }

    override fun onPinSetFailed(error: Throwable) {
        Analytics.logEvent("pin_setup_failed")

        // When handleError returns true the error has already been dealt with there, so no generic
        // message is shown.
        if (error.handleError(this)) return

        showError(string(R.string.activation_onboarding_pin_setup_error_failed))
    }

    /**
     * Marks every cell as errored, shows the message, and turns off both the field and the row's
     * tap listener while still requesting the keyboard; input comes back only through
     * clearPinError or showProgress(false).
     */
    private fun showError(errorMessage: String) {
        bindings.viewGroupPinCells.shakeAndVibrate()
        pinCellViews.forEach { it?.setErrorOccurred(true) }
        bindings.textError.text = errorMessage
        bindings.textError.visibility = View.VISIBLE
        bindings.editPinHidden.isEnabled = false
        bindings.viewGroupPinCells.setOnClickListener(null)
        bindings.editPinHidden.showKeyboard()
    }

    override fun clearPinError() {
        pinCellViews.forEach { it?.setErrorOccurred(false) }
        bindings.textError.visibility = View.INVISIBLE
        bindings.textError.text = null
        bindings.editPinHidden.isEnabled = true
        bindings.viewGroupPinCells.setOnClickListener(this)
    }

    /**
     * Only shows the progress bar here; it is hidden again in the customer-link failure callbacks.
     * Input and the cell tap stay off while show is true.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            bindings.progressBar.visibility = View.VISIBLE
        }
        bindings.editPinHidden.isEnabled = !show
        bindings.viewGroupPinCells.setOnClickListener(if (show) null else this)
    }

    override fun onUpdateCustomerLinksFailed(error: Throwable) {
        Analytics.logEvent("pin_setup_failed")
        bindings.progressBar.visibility = View.INVISIBLE

        if (error.handleError(this)) return

        navigateTo(ActivationErrorActivity.getStartIntent(this), finishCurrent = true)
    }

    override fun onSelectCustomerLinkFailed(error: Throwable) {
        Analytics.logEvent("pin_setup_failed")
        bindings.progressBar.visibility = View.INVISIBLE

        if (error.handleError(this)) return

        navigateTo(ActivationErrorActivity.getStartIntent(this), finishCurrent = true)
    }

    /**
     * With biometrics, the PIN is handed to the fingerprint screen; otherwise the presenter loads
     * customer links and answers through onCustomerLinksUpdated or onUpdateCustomerLinksFailed.
     */
    override fun onPinSet(pin: String) {
        when (presenter.isBiometricsAvailable()) {
            true -> navigateTo(ActivationOnboardingFingerprintActivity.getStartIntent(this, pin), finishCurrent = true)
            false -> presenter.updateCustomerLinks()
        }
    }

    /**
     * Picks the next screen. No links leads to account creation, and the first unverified link
     * leads to its confirmation. A single verified link, or the default link among several, goes
     * to presenter.selectCustomerLink, which answers through onAccountActivated or
     * onSelectCustomerLinkFailed. Several verified links with no default lead to account
     * selection. For example, [verified, verified and default] selects the second link.
     */
    override fun onCustomerLinksUpdated(customerLinks: List<CustomerLink>) {
        if (customerLinks.isNotEmpty()) {
            val unverifiedCustomerLink = customerLinks.firstOrNull { !it.isVerified }
            if (unverifiedCustomerLink != null) {
                Analytics.logEvent("pin_setup_success")
                navigateTo(ActivationAccountConfirmActivity.getStartIntent(this, unverifiedCustomerLink), finishCurrent = true)
            } else if (customerLinks.size == 1) {
                presenter.selectCustomerLink(customerLinks[0])
            } else {
                val defaultCustomerLink = customerLinks.firstOrNull { it.default }
                if (defaultCustomerLink != null) {
                    presenter.selectCustomerLink(defaultCustomerLink)
                } else {
                    Analytics.logEvent("pin_setup_success")
                    navigateTo(newSelectAccountIntent(this), finishCurrent = true)
                }
            }
        } else {
            Analytics.logEvent("pin_setup_success")
            navigateTo(ActivationAccountCreateActivity.getStartIntent(this), finishCurrent = true)
        }
    }

    override fun onAccountActivated() {
        Analytics.logEvent("pin_setup_success")
        navigateTo(ActivationCompletedActivity.getStartIntent(this), finishCurrent = true)
    }

    /**
     * Only the cell row is handled, and its listener is removed while an error or progress is
     * shown, so taps do nothing then.
     */
    override fun onClick(v: View?) {
        if (v == bindings.viewGroupPinCells) {
            bindings.editPinHidden.showKeyboard()
        }
    }
}
