/*
 * Offers to protect the activation PIN, which arrives as an intent extra, with biometrics, then
 * sends the user on to the next activation step. Clicks call into the presenter, and the presenter
 * reports back through the view callbacks here. Activating and postponing both end in a customer
 * link refresh, and the refreshed list picks the next screen. Selecting a link leads to the
 * completed screen. Failures are offered to handleError first and otherwise open the error screen.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.databinding.ActivationFingerprintActivityBinding
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.vibrate
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmActivity
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreateActivity
import no.welrolin.selfservice.ui.screens.activation.account.select.newSelectAccountIntent
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedActivity
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorActivity

/**
 * Key that getStartIntent writes and getPin reads, so the two must stay in step.
 */
private const val EXTRA_PIN = "pin"

class ActivationOnboardingFingerprintActivity : BaseActivity<ActivationFingerprintActivityBinding, ActivationOnboardingFingerprintPresenter>(), ActivationOnboardingFingerprintView {
    /**
     * Read lazily from the launching intent. It is null when the extra is missing, and
     * onPostCreate then closes the screen.
     */
    private val pin by lazy {
        getPin(intent.extras)
    }

    override fun createPresenter() = ActivationOnboardingFingerprintPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent("fingerprint_setup_screen_opened")

        bindings.buttonActivate.setOnClickListener {
            Analytics.logEvent("fingerprint_setup_click_activate")

            // Availability is checked again on each click, so a click after biometrics became
            // unavailable does nothing.
            if (presenter.isBiometricsAvailable) {
                Analytics.logEvent("fingerprint_setup_dialog_shown")
                // The PIN is expected to be present here because onPostCreate finishes the screen
                // when it is null.
                presenter.startPinEncryption(pin!!)
            }
        }

        // Postponing skips encryption and goes straight to the same link refresh that a successful
        // encryption triggers.
        bindings.textNotNow.setOnClickListener {
            Analytics.logEvent("fingerprint_setup_click_postpone")
            presenter.updateCustomerLinks()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The check runs after onCreate, when the presenter exists, and closes the screen when
        // there is nothing to encrypt or no way to do it.
        if (!presenter.isBiometricsAvailable || pin == null) {
            finish()
        }
    }

    /**
     * The presenter calls this only for recoverable biometric errors. The user stays on the screen
     * and can try again.
     */
    override fun onPinEncryptionFailed() {
        Analytics.logEvent("fingerprint_setup_failed")
        vibrate()
    }

    /**
     * Showing progress hides the activate and postpone buttons; hiding it brings them back.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            bindings.progressBar.visibility = View.VISIBLE
            bindings.buttonActivate.visibility = View.GONE
            bindings.textNotNow.visibility = View.GONE
        } else {
            bindings.progressBar.visibility = View.INVISIBLE
            bindings.buttonActivate.visibility = View.VISIBLE
            bindings.textNotNow.visibility = View.VISIBLE
        }
    }

    override fun onUpdateCustomerLinksFailed(error: Throwable) {
        Analytics.logEvent("fingerprint_setup_failed")

        bindings.progressBar.visibility = View.INVISIBLE
        // When handleError returns true, the error has been dealt with and the user stays on this
        // screen. Otherwise the error screen opens.
        if (error.handleError(this))
            return

        navigateTo(ActivationErrorActivity.getStartIntent(this), false, true)
    }

    override fun onSelectCustomerLinkFailed(error: Throwable) {
        Analytics.logEvent("fingerprint_setup_failed")

        bindings.progressBar.visibility = View.INVISIBLE
        if (error.handleError(this))
            return

        navigateTo(ActivationErrorActivity.getStartIntent(this), false, true)
    }

    override fun onCustomerLinksUpdated(customerLinks: List<CustomerLink>) {
        // For example, links [A verified and default, B verified] skip the confirm branch and the
        // single-link branch, so A is selected and onAccountActivated later opens the completed
        // screen.
        when {
            customerLinks.isNotEmpty() -> {
                // An unverified link has to be confirmed first
                val unverifiedLink = customerLinks.firstOrNull { !it.isVerified }
                when {
                    unverifiedLink != null -> {
                        Analytics.logEvent("fingerprint_setup_success")
                        navigateTo(ActivationAccountConfirmActivity.getStartIntent(this, unverifiedLink), false, true)
                    }
                    // With one verified link there is no choice to make, so it is selected
                    // directly.
                    customerLinks.size == 1 -> {
                        presenter.selectCustomerLink(customerLinks[0])
                    }
                    else -> {
                        val defaultLink = customerLinks.firstOrNull { it.default }
                        when {
                            defaultLink != null -> {
                                presenter.selectCustomerLink(defaultLink)
                            }
                            else -> {
                                Analytics.logEvent("fingerprint_setup_success")
                                // With several verified links and no default, the user picks the
                                // account.
                                navigateTo(newSelectAccountIntent(this), false, true)
                            }
                        }
                    }
                }
            }
            else -> {
                Analytics.logEvent("fingerprint_setup_success")
                // An empty list means there is no link yet, so an account is created instead.
                navigateTo(ActivationAccountCreateActivity.getStartIntent(this), false, true)
            }
        }
    }

    /**
     * Reached only after selectCustomerLink succeeds in the presenter.
     */
    override fun onAccountActivated() {
        Analytics.logEvent("fingerprint_setup_success")
        navigateTo(ActivationCompletedActivity.getStartIntent(this), false, true)
    }

    private fun getPin(extras: Bundle?) = extras?.getString(EXTRA_PIN)

    companion object {
        // The PIN is stored under EXTRA_PIN, the only input this screen reads from its intent.
        fun getStartIntent(context: Context, pin: String): Intent {
            val intent = Intent(context, ActivationOnboardingFingerprintActivity::class.java)
            intent.putExtra(EXTRA_PIN, pin)
            return intent
        }
    }
}
