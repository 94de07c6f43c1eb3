/*
 * Hosts the PIN-reset screen: opening it logs an analytics event, and the reset button logs a
 * click and asks ActivationResetPresenter to prepare the app for restart. The move to the splash
 * screen comes later, when the ActivationResetView callback onAppPreparedForRestart is invoked.
 */
package no.welrolin.selfservice.ui.screens.activation.reset

import android.content.Context
import android.content.Intent
import android.os.Bundle

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.databinding.ActivationResetActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.landing.splash.newSplashIntent

class ActivationResetActivity : BaseActivity<ActivationResetActivityBinding, ActivationResetPresenter>(), ActivationResetView {

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, ActivationResetActivity::class.java)
    }

    override fun createPresenter() = ActivationResetPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent("forgot_pin_screen_opened")

        bindings.buttonResetPin.setOnClickListener {
            Analytics.logEvent("forgot_pin_click_reset")
            presenter.prepareAppForRestart()
        }
    }

    override fun onAppPreparedForRestart() {
        navigateTo(newSplashIntent(this), true)
    }
}
