/*
 * Lists the callbacks the invoice details presenter makes on its screen; the two action IDs tell
 * onActionInProgress and onActionFailed which operation they refer to, server refresh (1) or
 * transaction download (2).
 */
package no.welrolin.selfservice.ui.screens.invoices.details

import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.InvoiceSettings
import no.welrolin.selfservice.data.domain.invoices.InvoiceTransactionData
import no.welrolin.selfservice.ui.screens.BaseView

interface InvoiceDetailsView : BaseView {

    companion object {
        const val ACTION_ID_UPDATE_INVOICE_DETAILS_FROM_SERVER = 1
        const val ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA = 2
    }

    fun onInvoiceDetailsUpdated(invoice: Invoice)
    fun onInvoiceSettingsUpdated(invoiceSettings: InvoiceSettings)
    /**
     * afterDownloadActionId is the value the caller passed to downloadTransactionData, returned as
     * is.
     */
    fun onInvoiceTransactionDataLoaded(invoiceTransactionData: InvoiceTransactionData, afterDownloadActionId: Int)
    fun onActionInProgress(actionId: Int, inProgress: Boolean)
    fun onAnyActionInProgress(inProgress: Boolean)
    fun onActionFailed(actionId: Int, error: Throwable)

}
