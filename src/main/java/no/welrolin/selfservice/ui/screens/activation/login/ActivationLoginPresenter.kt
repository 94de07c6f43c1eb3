/*
 * Runs the PIN login step of activation: a four-digit PIN logs in through the account repository,
 * the customer links are then refreshed and handed to the view, and the link the user picks is
 * sent back to finish activation. Each request is observed on the main thread and reports to the
 * view through the notify helpers. loginInProgress is raised and cleared around every request and
 * makes handlePinInput drop input while set. Biometric unlock runs apart from this:
 * startPinDecryption hands a stored PIN to the view, which can feed it into the same login path.
 */
package no.welrolin.selfservice.ui.screens.activation.login

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.domain.biometrics.BiometricsResult
import no.welrolin.selfservice.data.extensions.noDispose
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.data.repositories.pin.PinRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationLoginPresenter(view: ActivationLoginView) : BasePresenter<ActivationLoginView>(view) {

    /**
     * Written only by notifyInProgress, so it always matches what the view was last told through
     * onInProgress.
     */
    var loginInProgress: Boolean = false

    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var pinRepository: PinRepository
    @Inject lateinit var appPreferences: AppPreferences

    init {
        Injector.component.inject(this)
    }

    /**
     * True when an encrypted PIN is stored, which is the PIN startPinDecryption tries to recover.
     */
    val isBiometricsEnabled: Boolean
        get() = pinRepository.hasEncryptedPin()

    fun handlePinInput(pin: String) {
        // Any other length, such as a three-digit PIN, throws IllegalStateException, so the caller
        // must collect all PIN_LENGTH digits first.
        check(pin.length == PIN_LENGTH)
        if (loginInProgress) {
            return // swallow input events while logging in
        }
        loginWithPin(pin)
    }

    /**
     * doOnTerminate clears the flag before either callback runs. On success, updateCustomerLinks
     * raises it again at once, so the flag is only briefly false between the two requests.
     */
    private fun loginWithPin(pin: String) {
        accountRepository.loginWithPin(pin)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { notifyInProgress(inProgress = true) }
                .doOnTerminate { notifyInProgress(inProgress = false) }
                .subscribe({
                    updateCustomerLinks()
                }, {
                    // A failed login stops the chain here, and no customer links are fetched.
                    logError(it)
                    notifyPinAuthFailed(error = it)
                }).unsubscribeOnDestroy()
    }

    /**
     * This chain has no doOnTerminate, so each callback clears the flag itself. If the account is
     * null after the update, the toSingle mapping throws, and the error callback handles it like a
     * failed request.
     */
    private fun updateCustomerLinks() {
        accountRepository.updateCustomerLinks()
                .toSingle { accountRepository.account!!.customerLinks }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { notifyInProgress(inProgress = true) }
                .subscribe({ customerLinks ->
                    notifyInProgress(inProgress = false)
                    notifyCustomerLinks(customerLinks)
                }, {
                    logError(it)
                    notifyInProgress(inProgress = false)
                    notifyCustomerLinksFailed(error = it)
                }).unsubscribeOnDestroy()
    }

    /**
     * While the view is detached, only the flag changes.
     */
    internal fun notifyInProgress(inProgress: Boolean) {
        this.loginInProgress = inProgress
        view?.onInProgress(inProgress)
    }

    internal fun notifyPinAuthFailed(error: Throwable) {
        view?.onLoginWithPinFailed(error)
    }

    internal fun notifyCustomerLinksFailed(error: Throwable) {
        view?.onUpdateCustomerLinksFailed(error)
    }

    /**
     * Called by the view with the link the user picked. Success means activation is done.
     */
    fun selectCustomerLink(customerLink: CustomerLink) {
        accountRepository.selectCustomerLink(customerLink)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { notifyInProgress(inProgress = true) }
                .doOnTerminate { notifyInProgress(inProgress = false) }
                .subscribe({
                    notifyAccountActivated()
                }, {
                    logError(it)
                    notifySelectCustomerLinkFailed(error = it)
                }).unsubscribeOnDestroy()
    }

    private fun notifyCustomerLinks(customerLinks: List<CustomerLink>) {
        view?.onCustomerLinksUpdated(customerLinks)
    }

    private fun notifyAccountActivated() {
        view?.onAccountActivated()
    }

    internal fun notifySelectCustomerLinkFailed(error: Throwable) {
        view?.onSelectCustomerLinkFailed(error)
    }

    /**
     * Only two results reach the view: Success delivers the PIN, and a recoverable Error reports
     * the failure. Any other result, and any stream error, gets no view callback, and stream
     * errors are logged.
     */
    fun startPinDecryption() {
        pinRepository.decryptPin()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when {
                        result is BiometricsResult.Success -> view?.onPinDecrypted(result.result)
                        result is BiometricsResult.Error && result.recoverable -> view?.onPinDecryptionFailed()
                    }
                }, {
                    logError(it)
                }, {
                    // completion without a value needs no handling
                })
                .noDispose()
    }

    companion object {
        /**
         * The exact PIN length handlePinInput checks for.
         */
        const val PIN_LENGTH = 4
    }
}
