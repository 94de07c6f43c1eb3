/*
 * Lets SplashPresenter tell its screen that the start-up checks failed.
 */
package no.welrolin.selfservice.ui.screens.landing.splash

import no.welrolin.selfservice.ui.screens.BaseView

interface SplashView : BaseView {
    fun showError()
}
