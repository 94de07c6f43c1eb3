/*
 * Runs a two-step PIN entry for account activation. A complete first entry moves the screen from
 * CREATE to CONFIRM, and a matching second entry is saved through the account repository. If the
 * entries differ or the save fails, an error is shown. After 2500 ms on the main thread, the flow
 * resets to CREATE with both entries cleared, and any input that arrives before then is ignored.
 * Once a PIN is set, the view can refresh customer links and select one, and success is reported
 * as account activation. Each repository call shows progress on the view and is passed to
 * unsubscribeOnDestroy.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.pin

import android.os.Handler
import android.os.Looper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.data.services.biometrics.BiometricsService
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class PinSetupPresenter(view: ActivationOnboardingPinView) : BasePresenter<ActivationOnboardingPinView>(view) {

    companion object {
        const val PIN_LENGTH = 4
        const val DELAY_HIDE_ERROR = 2500L // in millis
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var biometricsService: BiometricsService

    private var inputtedCreatePin: String? = null
    private var inputtedConfirmPin: String? = null

    private lateinit var pinSetupStep: PinSetupStep
    /**
     * False while a mismatch or save error is showing. handlePinInput drops every entry until
     * setInitialState sets it back to true.
     */
    private var errorCleared: Boolean = false

    private val mainThreadHandler = Handler(Looper.getMainLooper())

    init {
        Injector.component.inject(this)
        errorCleared = true
    }

    fun isBiometricsAvailable(): Boolean {
        return biometricsService.canAuthenticate()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Every new view starts at CREATE. pinSetupStep is lateinit, so calling handlePinInput
        // before this throws.
        pinSetupStep = PinSetupStep.CREATE
        view?.showPinStep(pinSetupStep)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Removes a pending delayed reset so it cannot run after the view is gone.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    fun handlePinInput(pin: String) {
        // check throws IllegalStateException for any other length, so only complete entries may be
        // passed in.
        check(pin.length == PIN_LENGTH)
        if (!errorCleared) {
            return
        }
        when (pinSetupStep) {
            PinSetupStep.CREATE -> {
                inputtedCreatePin = pin
                pinSetupStep = PinSetupStep.CONFIRM
                view?.showPinStep(pinSetupStep)
            }
            PinSetupStep.CONFIRM -> {
                inputtedConfirmPin = pin
                // Example: a created PIN of 1234 and a confirmed PIN of 1243 show the error, and
                // 2500 ms later the flow restarts at CREATE.
                if (inputtedCreatePin != pin) {
                    // Pins don't match, display error and switch to initial state
                    errorCleared = false
                    view?.onPinsMatchFailed()
                    mainThreadHandler.postDelayed({ setInitialState() }, DELAY_HIDE_ERROR)
                } else {
                    // Pins match, continue and set activation pin
                    setActivationPin(inputtedConfirmPin!!)
                }
            }
        }
    }

    private fun setActivationPin(pin: String) {
        // doOnSubscribe and doOnTerminate show progress while saving and hide it on both success
        // and error. observeOn keeps the view callbacks on the main thread.
        val completable: Completable = accountRepository.setActivationPin(pin)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doOnTerminate { view?.showProgress(false) }
        val disposable: Disposable = completable.subscribe(
                { view?.onPinSet(pin) },
                { error ->
                    logError(error)
                    // Uses the same lockout and delayed reset as a mismatch, so both PINs must be
                    // entered again.
                    errorCleared = false
                    view?.onPinSetFailed(error)
                    mainThreadHandler.postDelayed({ setInitialState() }, DELAY_HIDE_ERROR)
                }
        )
        unsubscribeOnDestroy(disposable)
    }

    fun updateCustomerLinks() {
        // After the refresh completes, the account's links are read. If the repository holds no
        // account, the !! throws, and RxJava passes that error to the error handler below.
        val single = accountRepository.updateCustomerLinks()
                .toSingle { accountRepository.account!!.customerLinks }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
        val disposable = single.subscribe(
                {
                    // This chain has no doOnTerminate, so each branch hides progress itself.
                    view?.showProgress(false)
                    view?.onCustomerLinksUpdated(it)
                },
                { error ->
                    logError(error)
                    view?.showProgress(false)
                    view?.onUpdateCustomerLinksFailed(error)
                }
        )
        unsubscribeOnDestroy(disposable)
    }

    fun selectCustomerLink(customerLink: CustomerLink) {
        val completable: Completable = accountRepository.selectCustomerLink(customerLink)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doOnTerminate { view?.showProgress(false) }
        val disposable: Disposable = completable.subscribe(
                { view?.onAccountActivated() },
                { error ->
                    logError(error)
                    // Unlike a failed PIN save, this leaves errorCleared and the PIN step
                    // unchanged.
                    view?.onSelectCustomerLinkFailed(error)
                }
        )
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Restores the state that onViewCreated sets up and re-enables input. It is run only by the
     * delayed handler posts.
     */
    private fun setInitialState() {
        errorCleared = true
        pinSetupStep = PinSetupStep.CREATE
        inputtedCreatePin = null
        inputtedConfirmPin = null
        view?.showPinStep(pinSetupStep)
    }
}
