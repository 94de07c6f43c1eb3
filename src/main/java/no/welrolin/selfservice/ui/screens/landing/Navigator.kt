/*
 * Chooses and launches the next landing screen, starting from the current foreground activity.
 * Service messages are set beforehand through the two setters, and each is shown only once because
 * reading it clears it. After that, openNextScreen goes to the terms screen if the accepted terms
 * version differs from the current one. Otherwise it goes to login for an activated account, or to
 * phone onboarding for any other account. The tracker registered with the application supplies the
 * activity to start from.
 */
package no.welrolin.selfservice.ui.screens.landing

import android.app.Activity
import android.app.Application
import android.content.Intent
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.data.repositories.terms.TermsRepository
import no.welrolin.selfservice.data.utils.ActivityCallbacks
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.screens.activation.login.newLoginIntent
import no.welrolin.selfservice.ui.screens.activation.onboarding.phone.newPhoneIntent
import no.welrolin.selfservice.ui.screens.landing.servicedown.error.newServiceDownErrorIntent
import no.welrolin.selfservice.ui.screens.landing.servicedown.warning.newServiceDownWarningIntent
import no.welrolin.selfservice.ui.screens.landing.terms.newTermsIntent

class Navigator(app: Application, private val accountRepository: AccountRepository, private val termsRepository: TermsRepository) {
  /**
   * Registered in init so topActivity is known. openNextScreen must run while a tracked activity
   * exists, because its !! throws otherwise.
   */
  private val activityTracker = ActivityCallbacks.Tracker()
  private var pendingServiceError: String? = null
  private var pendingServiceWarning: String? = null

  init {
    app.registerActivityLifecycleCallbacks(activityTracker)
  }

  fun setPendingServiceError(error: String?) {
    pendingServiceError = error
  }

  fun setPendingServiceWarning(warning: String?) {
    pendingServiceWarning = warning
  }

  fun openNextScreen() {
    val activity = activityTracker.topActivity!!

    val account = accountRepository.account

    // Pending service messages come first, then unaccepted terms, then login or onboarding
    var nextScreen = openServiceError(activity)
    if (nextScreen == null) nextScreen = openServiceWarning(activity)

    if (account != null && account.isActivated) {
      if (nextScreen == null) {
        nextScreen = openTerms(activity)
      }
      if (nextScreen == null) {
        nextScreen = newLoginIntent(activity)
      }
    } else {
      if (nextScreen == null) {
        nextScreen = openTerms(activity)
      }
      if (nextScreen == null) {
        nextScreen = newPhoneIntent(activity)
      }
    }

    activity.navigateTo(nextScreen, clearBackStack = true)
  }

  private fun openServiceError(activity: Activity): Intent? {
    if (pendingServiceError == null) return null

    val error = pendingServiceError
    // Cleared before the intent is built, so coming back through openNextScreen does not show the
    // same message again.
    pendingServiceError = null

    return newServiceDownErrorIntent(activity, error!!)
  }

  private fun openServiceWarning(activity: Activity): Intent? {
    if (pendingServiceWarning == null) return null

    val warning = pendingServiceWarning
    pendingServiceWarning = null
    return newServiceDownWarningIntent(activity, warning!!)
  }

  private fun openTerms(activity: Activity): Intent? {
    // Requires the repository to return terms, since a null result throws here.
    val terms = termsRepository.getTerms()!!
    return if (terms.version != terms.acceptedVersion) {
      newTermsIntent(activity, terms)
    } else {
      null
    }
  }
}
