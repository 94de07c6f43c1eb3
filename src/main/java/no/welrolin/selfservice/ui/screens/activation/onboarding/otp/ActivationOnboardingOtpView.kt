/*
 * Callbacks the code-entry presenter uses to report verification progress, its outcome and a
 * finished restart reset.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.otp

import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationOnboardingOtpView : BaseView {
  fun onVerifyActivationInProgress(inProgress: Boolean)
  fun onVerifyActivationFailed(error: Throwable)
  fun onActivationVerified()
  fun onAppPreparedForRestart()
}
