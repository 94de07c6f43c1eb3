/*
 * Shows the error screen for a failed activation, with a support call link and a restart button.
 * Restart takes two steps. The button asks the presenter to prepare the app. The presenter then
 * calls back onAppPreparedForRestart, which opens the splash screen and finishes this one. Each
 * click logs its event after the action starts.
 */
package no.welrolin.selfservice.ui.screens.activation.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.databinding.ActivationErrorActivityBinding
import no.welrolin.selfservice.ui.extensions.callSupport
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.landing.splash.newSplashIntent

class ActivationErrorActivity : BaseActivity<ActivationErrorActivityBinding, ActivationErrorPresenter>(), ActivationErrorView {

    companion object {
        fun getStartIntent(context: Context) = Intent(context, ActivationErrorActivity::class.java)
    }

    override fun createPresenter() = ActivationErrorPresenter(this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        Analytics.logEvent("activation_error_screen_opened")

        bindings.textCallUs.setOnClickListener {
            callSupport()
            Analytics.logEvent("activation_error_click_call_support")
        }

        bindings.buttonRestart.setOnClickListener {
            // Navigation does not happen here; it waits for the presenter to call
            // onAppPreparedForRestart.
            presenter.prepareAppForRestart()
            Analytics.logEvent("activation_error_click_restart")
        }
    }

    /**
     * Leaving for splash with this screen finished means back cannot return to the error screen.
     */
    override fun onAppPreparedForRestart() {
        navigateTo(newSplashIntent(this), finishCurrent = true)
    }
}
