/*
 * Screen where the user types a customer number to link an account during activation. Each edit
 * re-parses the field and enables Next only for a whole number of at least 10000. Next passes the
 * raw text to the presenter, which reports back through the view methods here with progress,
 * failure or the created link. Success opens the verify screen with the result's target and
 * customer GUID. Restart has the presenter clear preferences and then opens the splash screen, and
 * most actions and outcomes also log an analytics event.
 */
package no.welrolin.selfservice.ui.screens.activation.account.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.model.result.CreateCustomerLinkResult
import no.welrolin.selfservice.databinding.ActivationAccountCreateActivityBinding
import no.welrolin.selfservice.ui.extensions.callSupport
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.showKeyboard
import no.welrolin.selfservice.ui.extensions.shakeAndVibrate
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.account.verify.ActivationAccountVerifyActivity
import no.welrolin.selfservice.ui.screens.landing.splash.newSplashIntent
import java.math.BigInteger

class ActivationAccountCreateActivity : BaseActivity<ActivationAccountCreateActivityBinding,
        ActivationAccountCreatePresenter>(), ActivationAccountCreateView {

    override fun createPresenter(): ActivationAccountCreatePresenter {
        return ActivationAccountCreatePresenter(this)
    }

    companion object {
        /**
         * Lowest accepted customer number: 9999 leaves Next disabled, 10000 enables it.
         */
        private val CUSTOMER_ID_MIN_VALUE = BigInteger.valueOf(10000)

        fun getStartIntent(context: Context): Intent {
            return Intent(context, ActivationAccountCreateActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent("customer_id_screen_opened")

        bindings.textCallUs.setOnClickListener {
            callSupport()
            Analytics.logEvent("customer_id_click_call_support")
        }

        bindings.buttonNext.setOnClickListener {
            presenter.createCustomerLink(bindings.editCustomerId.text.toString())
            Analytics.logEvent("customer_id_click_next")
        }

        bindings.buttonRestartActivation.setOnClickListener {
            presenter.prepareAppForRestart()
            Analytics.logEvent("customer_id_click_restart")
        }

        bindings.editCustomerId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Runs once before any edit so Next starts in the right state; with an empty field it
        // stays disabled.
        updateNextButtonState()
    }

    override fun onStart() {
        super.onStart()
        bindings.editCustomerId.showKeyboard()
    }

    override fun onInProgress(inProgress: Boolean) {
        // Starting hides both buttons so no second request can be sent and clears any old error.
        // Finishing only hides the progress bar, so the buttons come back through
        // onCreateCustomerLinkFailed, not here.
        if (inProgress) {
            bindings.buttonNext.visibility = View.GONE
            bindings.buttonRestartActivation.visibility = View.GONE
            clearError()
        }
        bindings.progressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    override fun onCreateCustomerLinkFailed(error: Throwable) {
        Analytics.logEvent("customer_id_create_link_failed")

        // If handleError reports the error as handled, nothing more is shown here.
        if (error.handleError(this)) {
            return
        }

        // Otherwise shake the field, show the generic error and bring back Next and restart so the
        // user can retry or start over.
        bindings.viewGroupEditCustomerId.shakeAndVibrate()
        bindings.textError.setText(R.string.error_default_message)
        bindings.textError.visibility = View.VISIBLE
        bindings.buttonNext.visibility = View.VISIBLE

        bindings.buttonRestartActivation.visibility = View.VISIBLE
    }

    override fun onCustomerLinkCreated(result: CreateCustomerLinkResult) {
        Analytics.logEvent("customer_id_create_link_success")

        navigateTo(ActivationAccountVerifyActivity.getStartIntent(this, result.target, result
                .customerGuid), finishCurrent = true)
    }

    override fun onAppPreparedForRestart() {
        navigateTo(newSplashIntent(this), true)
    }

    private fun updateNextButtonState() {
        var customerId: BigInteger? = null

        try {
            // BigInteger avoids overflow on long input: "00012345" gives 12345 and enables Next,
            // "-5" parses but is below the minimum, and "" or "12a" throw and leave it disabled.
            customerId = BigInteger(bindings.editCustomerId.text.toString())
        } catch (ex: NumberFormatException) {
            // Not a number; the button stays disabled
        }

        bindings.buttonNext.isEnabled = customerId != null && customerId >= CUSTOMER_ID_MIN_VALUE
    }

    private fun clearError() {
        // INVISIBLE, unlike GONE, keeps the error's space in the layout.
        bindings.textError.visibility = View.INVISIBLE
    }
}
