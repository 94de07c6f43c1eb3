/*
 * Shows the screen that follows a successful activation. It logs that the screen opened, and its
 * start button logs a click and moves to the home screen with this screen finished. In
 * onPostCreate, which runs after onCreate has wired the button, it asks the presenter whether the
 * account is activated and finishes at once if not.
 */
package no.welrolin.selfservice.ui.screens.activation.completed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.databinding.ActivationCompletedActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.home.newHomeIntent

class ActivationCompletedActivity : BaseActivity<ActivationCompletedActivityBinding, ActivationCompletedPresenter>(), ActivationCompletedView {

    companion object {
        /**
         * Builds a plain intent with no extras, because this screen reads none.
         */
        fun getStartIntent(context: Context) = Intent(context, ActivationCompletedActivity::class.java)
    }

    override fun createPresenter() = ActivationCompletedPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent("activation_completed_screen_opened")

        bindings.buttonGetStarted.setOnClickListener {
            Analytics.logEvent("activation_completed_click_start")
            navigateTo(newHomeIntent(this), finishCurrent = true)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The open event from onCreate is already logged by the time this check can close the
        // screen.
        if (!presenter.isAccountActivated) {
            // Close this screen if account was not activated
            finish()
        }
    }
}
