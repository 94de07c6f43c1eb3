/*
 * Backs the fingerprint onboarding screen by encrypting the PIN through the PIN repository,
 * refreshing the account's customer links and selecting one link. Results are moved to the main
 * thread and passed to the view. The view is null-checked on every call. A successful encryption
 * feeds straight into the link refresh, and the view then decides whether to call
 * selectCustomerLink.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.domain.biometrics.BiometricsResult
import no.welrolin.selfservice.data.extensions.noDispose
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.data.repositories.pin.PinRepository
import no.welrolin.selfservice.data.services.biometrics.BiometricsService
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationOnboardingFingerprintPresenter(view: ActivationOnboardingFingerprintView) : BasePresenter<ActivationOnboardingFingerprintView>(view) {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var biometricsService: BiometricsService

    @Inject
    lateinit var pinRepository: PinRepository

    init {
        // Fills the lateinit fields. They must not be read before this init block runs.
        Injector.component.inject(this)
    }

    /**
     * Computed on each read rather than cached, so every caller sees the current biometric state.
     */
    val isBiometricsAvailable
        get() = biometricsService.canAuthenticate()

    fun startPinEncryption(pin: String) {

        pinRepository.encryptPin(pin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is BiometricsResult.Success -> {
                            // A successful encryption continues into the same refresh that
                            // postponing uses.
                            updateCustomerLinks()
                        }
                        is BiometricsResult.Error -> {
                            // Errors that are not recoverable reach the view through no callback,
                            // and the screen stays as it is.
                            if (it.recoverable) {
                                view?.onPinEncryptionFailed()
                            }
                        }
                    }
                }, {
                    // Stream errors, as opposed to BiometricsResult.Error values, are only logged.
                    logError(it)
                }).noDispose()
    }

    fun updateCustomerLinks() {
        // After the refresh completes, toSingle emits the account's customer links. It asserts
        // that the account is non-null at that point.
        accountRepository.updateCustomerLinks()
                .toSingle { accountRepository.account!!.customerLinks }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgress(true)
                }
                .subscribe({ customerLinks ->
                    view?.showProgress(false)
                    view?.onCustomerLinksUpdated(customerLinks)
                }, { error ->
                    logError(error)
                    // The progress is cleared before the failure callback, so the view can then
                    // choose what to show.
                    view?.showProgress(false)
                    view?.onUpdateCustomerLinksFailed(error)
                })
                .unsubscribeOnDestroy()
    }

    fun selectCustomerLink(customerLink: CustomerLink) {
        accountRepository.selectCustomerLink(customerLink)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgress(true)
                }
                .doOnTerminate {
                    view?.showProgress(false)
                }
                .subscribe({
                    view?.onAccountActivated()
                }, { error ->
                    logError(error)
                    view?.onSelectCustomerLinkFailed(error)
                })
                .unsubscribeOnDestroy()
    }
}
