/*
 * Callbacks the presenter uses to report an activation's progress, its success with the account,
 * or its failure.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.phone

import no.welrolin.selfservice.data.model.Account
import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationOnboardingPhoneView : BaseView {
    fun onActivationInProgress(inProgress: Boolean)
    fun onActivationResult(account: Account)
    fun onActivationFailed(error: Throwable)
}
