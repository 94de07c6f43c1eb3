/*
 * Callbacks the activation login presenter sends to its screen: progress changes, the decrypted
 * PIN or its failure, refreshed customer links, finished activation, and the failure of each
 * request.
 */
package no.welrolin.selfservice.ui.screens.activation.login

import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationLoginView : BaseView {
    fun onInProgress(inProgress: Boolean)
    fun onPinDecrypted(pin: String)
    fun onPinDecryptionFailed()
    fun onLoginWithPinFailed(error: Throwable)
    fun onAccountActivated()
    fun onCustomerLinksUpdated(customerLinks: List<CustomerLink>)
    fun onUpdateCustomerLinksFailed(error: Throwable)
    fun onSelectCustomerLinkFailed(error: Throwable)
}
