/*
 * Lets the lockout presenter tell its screen that the app is ready to restart.
 */
package no.welrolin.selfservice.ui.screens.activation.lockout

import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationLockoutView : BaseView {
    fun onAppPreparedForRestart()
}
