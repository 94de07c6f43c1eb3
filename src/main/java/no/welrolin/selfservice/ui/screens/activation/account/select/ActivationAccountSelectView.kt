/*
 * Callbacks the presenter uses to report a select request's progress, success and failure.
 */
package no.welrolin.selfservice.ui.screens.activation.account.select

import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationAccountSelectView : BaseView {

    fun onInProgress(inProgress: Boolean)

    fun onSelectCustomerLinkFailed(error: Throwable)

    fun onAccountActivated()
}
