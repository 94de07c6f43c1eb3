/*
 * Drives the one-time-code step: sends the code to the account repository, delivers results on the
 * main thread and reports progress, success or failure to the view. The verificationInProgress
 * flag it keeps is read by the activity before it starts another verification. Restarting clears
 * app preferences and then tells the view to navigate.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.otp

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationOnboardingOtpPresenter(view: ActivationOnboardingOtpView) : BasePresenter<ActivationOnboardingOtpView>(view) {
  @Inject lateinit var accountRepository: AccountRepository
  @Inject lateinit var appPreferences: AppPreferences
  /**
   * Set true on subscribe and false on terminate of each verification.
   */
  var verificationInProgress = false

  init {
    // Must run here so the lateinit repositories are set before otpReceiver or any method uses
    // them.
    Injector.component.inject(this)
  }

  val otpReceiver: String?
    get() = accountRepository.account?.phoneNumber

  fun verifyActivation(otp: String) {
    // doOnTerminate runs before the success or error callback, so the view ends progress before it
    // shows the result.
    unsubscribeOnDestroy(accountRepository.verifyActivation(otp)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { notifyVerifyActivationInProgress(true) }
        .doOnTerminate { notifyVerifyActivationInProgress(false) }
        .subscribe({ view?.onActivationVerified() }, { logError(it); view?.onVerifyActivationFailed(it) }))
  }

  fun prepareAppForRestart() {
    // Cleared before the view is told, so the splash screen starts from emptied preferences.
    appPreferences.clear(true)
    view?.onAppPreparedForRestart()
  }

  private fun notifyVerifyActivationInProgress(inProgress: Boolean) {
    verificationInProgress = inProgress
    view?.onVerifyActivationInProgress(inProgress)
  }
}
