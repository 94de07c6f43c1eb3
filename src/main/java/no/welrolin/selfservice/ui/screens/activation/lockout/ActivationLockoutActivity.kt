/*
 * One activity serves two lockouts, chosen by an int extra that only the two factory methods
 * write. Activation lockout means too many activation attempts; its button calls support. Login
 * lockout means too many PIN attempts; its button asks the presenter to reset, and the presenter
 * later calls onAppPreparedForRestart to go to splash. The mode picks the subtitle text and the
 * single button's label and action. Back leaves the whole task rather than going to the previous
 * screen.
 */
package no.welrolin.selfservice.ui.screens.activation.lockout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.databinding.ActivationLockoutActivityBinding
import no.welrolin.selfservice.ui.extensions.callSupport
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.landing.splash.newSplashIntent

class ActivationLockoutActivity : BaseActivity<ActivationLockoutActivityBinding, ActivationLockoutPresenter>(), ActivationLockoutView {

    companion object {
        /**
         * Key for the mode extra; the factories store only 1 or 2 under it.
         */
        private const val EXTRA_MODE = "mode"
        private const val MODE_ACTIVATION_LOCKED = 1
        private const val MODE_LOGIN_LOCKED = 2

        fun getActivationLockedStartIntent(context: Context) = Intent(context, ActivationLockoutActivity::class.java).apply {
            putExtra(EXTRA_MODE, MODE_ACTIVATION_LOCKED)
        }

        fun getLoginLockedStartIntent(context: Context) = Intent(context, ActivationLockoutActivity::class.java).apply {
            putExtra(EXTRA_MODE, MODE_LOGIN_LOCKED)
        }

        /**
         * Returns null only when there are no extras. If extras exist but lack the key, getInt
         * gives 0.
         */
        private fun getMode(bundle: Bundle?): Int? = bundle?.getInt(EXTRA_MODE)
    }

    /**
     * Lazy, so the intent is read on first use in onCreate, once the activity has its intent. If
     * there are no extras, the !! throws there.
     */
    private val mode: Int by lazy { getMode(intent.extras)!! }

    override fun createPresenter() = ActivationLockoutPresenter(this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        Analytics.logEvent("account_locked_screen_opened")

        // There is no else branch. A mode of 0 or any other value keeps the layout's text, and the
        // button gets no click listener.
        when (mode) {
            MODE_ACTIVATION_LOCKED -> {
                with(bindings.textSubtitle) {
                    setText(R.string.activation_lockout_message_attempts_limit)
                }

                with(bindings.button) {
                    setText(R.string.activation_lockout_call_support)
                    setOnClickListener {
                        callSupport()
                        Analytics.logEvent("account_locked_click_call_support")
                    }
                }
            }
            MODE_LOGIN_LOCKED -> {
                with(bindings.textSubtitle) {
                    setText(R.string.activation_lockout_message_pins_limit)
                }

                with(bindings.button) {
                    setText(R.string.activation_reset)
                    setOnClickListener {
                        // Navigation waits for the presenter to call onAppPreparedForRestart.
                        presenter.prepareAppForRestart()
                        Analytics.logEvent("account_locked_click_reset_pin")
                    }
                }
            }
        }
    }

    // Pressing back closes the whole task
    override fun onBackPressed() {
        // super finishes this activity first. finishAffinity then finishes the activities below it
        // in the task that share its affinity.
        super.onBackPressed()
        finishAffinity()
    }

    /**
     * Same exit as the error screen: splash opens and this screen is finished.
     */
    override fun onAppPreparedForRestart() {
        navigateTo(newSplashIntent(this), finishCurrent = true)
    }
}
