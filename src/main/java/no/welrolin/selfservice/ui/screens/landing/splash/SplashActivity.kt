/*
 * Hosts the splash step: onCreate gets a SplashPresenter through managePresenter. That presenter
 * runs the permission prompt and the start-up checks, and calls back showError when they fail.
 */
package no.welrolin.selfservice.ui.screens.landing.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.SplashActivityBinding
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.managePresenter

class SplashActivity : BaseActivity<SplashActivityBinding, SplashPresenter>(), SplashView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = managePresenter(this) { SplashPresenter(this) }
    }

    /**
     * The retry button runs the presenter's checks again through reload. Cancelling the dialog
     * closes the activity instead.
     */
    override fun showError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.terms_load_failed_title)
            .setMessage(R.string.terms_load_failed_message)
            .setPositiveButton(R.string.try_again) { _, _ -> presenter.reload() }
            .setOnCancelListener { finish() }
            .show()
    }
}

fun newSplashIntent(context: Context) = Intent(context, SplashActivity::class.java)
