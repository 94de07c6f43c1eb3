/*
 * Callbacks the presenter uses to report progress and the outcome of verifying a code, refreshing
 * and selecting customer links, and preparing a restart.
 */
package no.welrolin.selfservice.ui.screens.activation.account.verify

import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationAccountVerifyView : BaseView {

    /**
     * Called with true when a request is subscribed and false when it ends.
     */
    fun onInProgress(inProgress: Boolean)

    fun onVerifyCustomerLinkFailed(error: Throwable)
    fun onCustomerLinksUpdated(customerLinks: List<CustomerLink>)
    fun onUpdateCustomerLinksFailed(error: Throwable)
    fun onSelectCustomerLinkFailed(error: Throwable)
    fun onAppPreparedForRestart()
    fun onAccountActivated()
}
