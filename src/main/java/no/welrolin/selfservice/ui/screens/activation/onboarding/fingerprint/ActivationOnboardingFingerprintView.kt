/*
 * Callbacks the fingerprint onboarding screen implements to learn of progress, customer-link
 * updates or failures, a failed PIN encryption and a finished account activation.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint

import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationOnboardingFingerprintView : BaseView {
  fun showProgress(show: Boolean)
  fun onSelectCustomerLinkFailed(error: Throwable)
  fun onUpdateCustomerLinksFailed(error: Throwable)
  fun onCustomerLinksUpdated(customerLinks: List<CustomerLink>)
  fun onPinEncryptionFailed()
  fun onAccountActivated()
}
