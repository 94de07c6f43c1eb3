/*
 * Callbacks through which PinSetupPresenter drives the PIN screen: step changes, mismatch and
 * failure reports, progress, and the results of setting the PIN, loading customer links and
 * selecting one.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.pin

import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationOnboardingPinView: BaseView {
    fun showPinStep(pinSetupStep: PinSetupStep)
    fun onPinsMatchFailed()
    fun onPinSetFailed(error: Throwable)
    fun clearPinError()
    fun showProgress(show: Boolean)
    fun onUpdateCustomerLinksFailed(error: Throwable)
    fun onSelectCustomerLinkFailed(error: Throwable)
    fun onPinSet(pin: String)
    fun onCustomerLinksUpdated(customerLinks: List<CustomerLink>)
    fun onAccountActivated()
}
