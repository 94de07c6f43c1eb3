/*
 * Callbacks the presenter uses to drive the screen: progress on and off, the link outcome, and
 * readiness to restart.
 */
package no.welrolin.selfservice.ui.screens.activation.account.create

import no.welrolin.selfservice.data.api.model.result.CreateCustomerLinkResult
import no.welrolin.selfservice.ui.screens.BaseView

interface ActivationAccountCreateView : BaseView {
    fun onInProgress(inProgress: Boolean)
    fun onCreateCustomerLinkFailed(error: Throwable)
    fun onCustomerLinkCreated(result: CreateCustomerLinkResult)
    fun onAppPreparedForRestart()
}
