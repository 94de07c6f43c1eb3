/*
 * Runs the PIN login screen. Key presses fill a fixed-length digit array, and generated cells
 * mirror it. Once the last slot is filled, the PIN string goes to the presenter. A successful
 * biometric unlock replays the decrypted PIN through the same key-press path. The presenter's
 * callbacks then either reset the PIN and show an error, or pick the next screen from the customer
 * links it returns.
 */
package no.welrolin.selfservice.ui.screens.activation.login

import android.os.Bundle
import android.view.View
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.model.error.ApiException
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.databinding.ActivationLoginActivityBinding
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.shakeAndVibrate
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.vibrate
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmActivity
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreateActivity
import no.welrolin.selfservice.ui.screens.activation.account.select.newSelectAccountIntent
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorActivity
import no.welrolin.selfservice.ui.screens.activation.lockout.ActivationLockoutActivity
import no.welrolin.selfservice.ui.screens.activation.reset.ActivationResetActivity
import no.welrolin.selfservice.ui.screens.home.newHomeIntent
import no.welrolin.selfservice.ui.widgets.PinCellView

class ActivationLoginActivity :
  BaseActivity<ActivationLoginActivityBinding, ActivationLoginPresenter>(), ActivationLoginView, DigitalKeyboardView.Callbacks {

  /**
   * Number of digits entered so far, which is also the index of the next empty slot in pinDigits.
   * It ranges from 0 to PIN_LENGTH.
   */
  private var pinDigitPosition = 0
  private val pinCellViews = arrayOfNulls<PinCellView>(ActivationLoginPresenter.PIN_LENGTH)

  private val pinDigits = arrayOfNulls<Int?>(ActivationLoginPresenter.PIN_LENGTH)
  /**
   * This is read only after every slot has been filled in order, so no slot is null when it is
   * joined.
   */
  private val inputtedPinString: String
    get() = pinDigits.joinToString("") { it.toString() }

  override fun createPresenter() = ActivationLoginPresenter(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    Analytics.logEvent("login_screen_opened")

    // Any existing children are dropped first, so the layout holds exactly the PIN_LENGTH cells
    // kept in pinCellViews.
    bindings.viewGroupPinCells.removeAllViews()
    repeat(ActivationLoginPresenter.PIN_LENGTH) {
      val pinCellView = PinCellView(this)
      bindings.viewGroupPinCells.addView(pinCellView)
      pinCellView.useHideDelay = false
      pinCellViews[it] = pinCellView
    }

    bindings.digitalKeyboardView.callbacks = this

    bindings.textForgotPin.setOnClickListener {
      Analytics.logEvent("login_click_forgot_pin")
      navigateTo(ActivationResetActivity.getStartIntent(this))
    }

  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    bindings.digitalKeyboardView.fingerprintEnabled = presenter.isBiometricsEnabled
  }

  override fun onStart() {
    super.onStart()
    // Biometric decryption starts on its own each time the screen starts, if it is enabled.
    // Success comes back through onPinDecrypted.
    if (presenter.isBiometricsEnabled) {
      presenter.startPinDecryption()
    }
  }

  override fun onDigitButtonClick(digit: Int) {

    pinDigitPosition = pinDigitPosition.coerceAtLeast(0)

    // Presses after the last slot is filled store nothing. They only reach the submit check below.
    if (pinDigitPosition < ActivationLoginPresenter.PIN_LENGTH) {
      pinDigits[pinDigitPosition] = digit
      pinDigitPosition++
      updatePinCells()
      clearPinError()
    }

    // The loginInProgress guard stops a second submission while a request is running. With a full
    // PIN and no login running, any further press resubmits the same PIN.
    if (pinDigitPosition >= ActivationLoginPresenter.PIN_LENGTH && !presenter.loginInProgress) {
      presenter.handlePinInput(inputtedPinString)
    }
  }

  override fun onBackspaceButtonClick() {
    if (pinDigitPosition <= 0) {
      return
    }
    if (pinDigitPosition > 0) {
      pinDigits[pinDigitPosition - 1] = null
      pinDigitPosition--
      updatePinCells()
    }
  }

  private fun updatePinCells() {
    // For example, with position 2 and four cells, cells 0 and 1 show their digits and cells 2 and
    // 3 are blanked.
    val indexToFill = pinDigitPosition.coerceAtMost(pinCellViews.size)
    for (i in 0 until indexToFill) {
      pinCellViews[i]?.char = pinDigits[i]?.digitToChar()
    }
    for (i in indexToFill until pinCellViews.size) {
      pinCellViews[i]?.char = null
    }
  }

  override fun onFingerprintButtonClick() {
    Analytics.logEvent("login_click_fingerprint_auth")
    presenter.startPinDecryption()
  }

  override fun onInProgress(inProgress: Boolean) {
    if (inProgress) {
      clearPinError()
    }
    // This only ever shows the progress bar. The failure callbacks hide it again.
    if (inProgress) {
      bindings.progressBar.visibility = View.VISIBLE
    }
  }

  override fun onLoginWithPinFailed(error: Throwable) {
    Analytics.logEvent("login_failed")

    bindings.progressBar.visibility = View.INVISIBLE
    // The entered PIN is wiped so the next attempt starts at the first cell.
    clearPin()
    bindings.viewGroupPinCells.shakeAndVibrate()
    pinCellViews.forEach { it?.setErrorOccurred(true) }

    val errorMessage = when (error) {
      is ApiException -> {
        when {
          // Too many attempts opens the lockout screen and leaves the error text empty. Any other
          // API error is shown as an invalid PIN.
          error.isTooManyAttempts -> {
            navigateTo(ActivationLockoutActivity.getLoginLockedStartIntent(this))
            ""
          }
          else -> string(R.string.activation_login_error_pin_invalid)
        }
      }
      else -> string(R.string.error_default_message)
    }

    bindings.textError.text = errorMessage
    bindings.textError.visibility = View.VISIBLE
  }

  override fun onUpdateCustomerLinksFailed(error: Throwable) {
    Analytics.logEvent("login_failed")

    bindings.progressBar.visibility = View.INVISIBLE
    // If handleError reports that it did not handle the error, the generic error screen opens with
    // the back stack cleared.
    if (!error.handleError(this)) {
      navigateTo(ActivationErrorActivity.getStartIntent(this), clearBackStack = true)
    }
  }

  override fun onSelectCustomerLinkFailed(error: Throwable) {
    Analytics.logEvent("login_failed")
    bindings.progressBar.visibility = View.INVISIBLE
    if (!error.handleError(this)) {
      navigateTo(ActivationErrorActivity.getStartIntent(this), clearBackStack = true)
    }
  }

  /**
   * Checks run in this order. An unverified link goes to confirmation. A single link is selected
   * through the presenter. Otherwise a link marked default is selected. If none is marked default,
   * the account picker opens. An empty list leads to account creation.
   */
  override fun onCustomerLinksUpdated(customerLinks: List<CustomerLink>) {
    if (customerLinks.isNotEmpty()) {
      val unverifiedCustomerLink = customerLinks.firstOrNull { !it.isVerified }
      if (unverifiedCustomerLink != null) {
        Analytics.logEvent("login_success")
        navigateTo(ActivationAccountConfirmActivity.getStartIntent(this, unverifiedCustomerLink), clearBackStack = true)
      } else if (customerLinks.size == 1) {
        presenter.selectCustomerLink(customerLinks[0])
      } else {
        val defaultCustomerLink = customerLinks.firstOrNull { it.default }
        if (defaultCustomerLink != null) {
          presenter.selectCustomerLink(defaultCustomerLink)
        } else {
          Analytics.logEvent("login_success")
          navigateTo(newSelectAccountIntent(this), clearBackStack = true)
        }
      }
    } else {
      Analytics.logEvent("login_success")
      navigateTo(ActivationAccountCreateActivity.getStartIntent(this), clearBackStack = true)
    }
  }

  override fun onAccountActivated() {
    Analytics.logEvent("login_success")
    navigateTo(newHomeIntent(this), clearBackStack = true)
  }

  override fun onPinDecryptionFailed() {
    Analytics.logEvent("login_fingerprint_auth_failed")
    vibrate()
    // The flag is read again after a failure so the keyboard matches the presenter's current
    // biometric state.
    bindings.digitalKeyboardView.fingerprintEnabled = presenter.isBiometricsEnabled
  }

  override fun onPinDecrypted(pin: String) {
    Analytics.logEvent("login_fingerprint_auth_success")
    clearPin()
    // Each character is fed back as a digit press, so a decrypted "1234" fills the cells one by
    // one and submits on the last press. Characters past the cell count are skipped, and a
    // non-digit character makes toInt throw.
    pin.forEachIndexed { index, char ->
      if (index < pinCellViews.size) {
        onDigitButtonClick(char.toString().toInt())
      }
    }
  }

  private fun clearPinError() {
    pinCellViews.filterNotNull().forEach { it.setErrorOccurred(false) }
    bindings.textError.visibility = View.INVISIBLE
    bindings.textError.text = null
  }

  private fun clearPin() {
    // The position goes back to 0 along with the digits, so the next press fills the first cell.
    pinDigits.fill(null)
    pinDigitPosition = 0
    updatePinCells()
  }

}
