/*
 * Lets the error presenter tell its screen that the app is ready to restart.
 */
package no.welrolin.selfservice.ui.screens.activation.error

import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationErrorView : BaseView {
    fun onAppPreparedForRestart()
}
