/*
 * Lets the reset presenter tell its screen that the app is ready to restart.
 */
package no.welrolin.selfservice.ui.screens.activation.reset

import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationResetView : BaseView {
    fun onAppPreparedForRestart()
}
