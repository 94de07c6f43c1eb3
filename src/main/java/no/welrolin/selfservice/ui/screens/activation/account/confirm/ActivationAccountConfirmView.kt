/*
 * Callbacks the confirm presenter uses to report progress, the link list after an answer, a
 * successful activation, and failures of confirming or selecting.
 */
package no.welrolin.selfservice.ui.screens.activation.account.confirm

import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationAccountConfirmView : BaseView {
    fun onInProgress(inProgress: Boolean)
    fun onCustomerLinkConfirmed(customerLinks: List<CustomerLink>)
    fun onCustomerLinkConfirmFailed(error: Throwable)
    fun onSelectCustomerLinkFailed(error: Throwable)
    fun onAccountActivated()
}
