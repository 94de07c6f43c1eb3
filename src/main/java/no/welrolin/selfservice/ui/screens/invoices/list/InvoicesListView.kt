/*
 * Declares what the invoice list screen receives: diffed adapter items with a pending-payment
 * flag, progress and failure reports keyed by action id, a payment deep link per invoice, and
 * prompt visibility changes.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

import androidx.recyclerview.widget.DiffUtil
import no.welrolin.selfservice.ui.screens.BaseView

interface InvoicesListView : BaseView {
    fun onAdapterItemsUpdated(newAdapterItems: List<AdapterItem>, diffResult: DiffUtil.DiffResult, hasPendingPayments: Boolean)

    fun onAnyActionInProgress(inProgress: Boolean)

    fun onActionInProgress(actionId: Int, inProgress: Boolean)

    fun onActionFailed(actionId: Int, error: Throwable)

    fun onPaymentInitialized(invoiceNumber: String, deepLinkUrl: String)

    fun onSetupAvtaleGiroPromptShown()

    fun onSetupAvtaleGiroPromptHidden()

    companion object {
        // Ids passed to onActionInProgress and onActionFailed; each differs, so a report names
        // exactly one action.
        const val ACTION_ID_UPDATE_INVOICES_FROM_SERVER: Int = 1
        const val ACTION_ID_INIT_VIPPS_PAYMENT: Int = 2
        const val ACTION_ID_CONFIRM_NETS_PAYMENT_TYPE: Int = 4
    }
}
