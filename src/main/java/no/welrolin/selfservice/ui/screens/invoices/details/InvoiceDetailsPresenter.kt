/*
 * Drives an invoice details screen: it shows the passed invoice at once, then keeps the view fed
 * from repository streams for progress, invoice settings and this invoice, all observed on the
 * Android main thread. The server refresh and the transaction download are each guarded by a flag
 * in one shared ProgressState, so a second call while one is running is dropped. Every
 * subscription is passed to unsubscribeOnDestroy.
 */
package no.welrolin.selfservice.ui.screens.invoices.details

import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.InvoiceTransaction
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter
import no.welrolin.selfservice.ui.screens.invoices.details.InvoiceDetailsView.Companion.ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA
import no.welrolin.selfservice.ui.screens.invoices.details.InvoiceDetailsView.Companion.ACTION_ID_UPDATE_INVOICE_DETAILS_FROM_SERVER
import no.welrolin.selfservice.ui.utils.ProgressState

class InvoiceDetailsPresenter(
        private val srcInvoice: Invoice?,
        view: InvoiceDetailsView
)
    : BasePresenter<InvoiceDetailsView>(view) {

    /**
     * Filled by the Injector call in init, so it is ready before onViewCreated or any public
     * method can run.
     */
    @Inject lateinit var invoicesRepository: InvoicesRepository

    /**
     * Holds in-progress flags keyed by action ID for both guarded actions, and also streams to the
     * view whether any action is running.
     */
    private val progressState = ProgressState()

    init {
        Injector.component.inject(this)
    }

    /**
     * Throws on access if srcInvoice or its number is null, so the presenter needs an invoice with
     * a number; onViewCreated reaches it through subscribeForInvoiceUpdates.
     */
    private val invoiceNumber: String get() = srcInvoice?.number!!

    override fun onViewCreated() {
        super.onViewCreated()

        // The passed invoice goes to the view before any stream emits.
        srcInvoice?.let {
            view?.onInvoiceDetailsUpdated(it)
        }

        subscribeForProgressStateUpdates()
        subscribeForInvoiceSettingsUpdates()
        subscribeForInvoiceUpdates()

        updateInvoiceDetailsFromServer()
    }

    private fun subscribeForProgressStateUpdates() {
        progressState.isInProgressSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.onAnyActionInProgress(it)
                }, {
                    logError(it)
                })
                .unsubscribeOnDestroy()
    }


    private fun subscribeForInvoiceSettingsUpdates() {
        invoicesRepository.invoiceSettingsSource
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.onInvoiceSettingsUpdated(it)
                }, {
                    logError(it)
                })
                .unsubscribeOnDestroy()
    }

    private fun subscribeForInvoiceUpdates() {
        invoicesRepository.getInvoiceSource(invoiceNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.onInvoiceDetailsUpdated(it)
                }, {
                    logError(it)
                })
                .unsubscribeOnDestroy()
    }

    fun updateInvoiceDetailsFromServer() {
        // A repeat call while a refresh is pending is dropped; both handlers clear the flag, so a
        // failed refresh can be retried.
        if (progressState.isInProgress(ACTION_ID_UPDATE_INVOICE_DETAILS_FROM_SERVER)) return

        setActionInProgress(ACTION_ID_UPDATE_INVOICE_DETAILS_FROM_SERVER, true)

        invoicesRepository.updateInvoiceDetailsFromServer(invoiceNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Analytics.logEvent("invoice_details_load_success", Bundle().apply {
                        putString("invoice_number", invoiceNumber)
                    })
                    setActionInProgress(ACTION_ID_UPDATE_INVOICE_DETAILS_FROM_SERVER, false)
                }, {
                    // Progress is cleared before onActionFailed, so the view sees the action as
                    // stopped when it handles the error.
                    logError(it)
                    setActionInProgress(ACTION_ID_UPDATE_INVOICE_DETAILS_FROM_SERVER, false)
                    view?.onActionFailed(ACTION_ID_UPDATE_INVOICE_DETAILS_FROM_SERVER, it)
                })
                .unsubscribeOnDestroy()
    }

    fun updateInvoiceSettings() {
        // The repository may return null, and then nothing is subscribed; success is ignored
        // because the view gets settings only through subscribeForInvoiceSettingsUpdates.
        invoicesRepository.updateInvoiceSettings()?.let {
            it.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    { /* DO NOTHING*/ },
                    {
                        logError(it)
                    })?.unsubscribeOnDestroy()
        }
    }

    fun downloadTransactionData(transaction: InvoiceTransaction, afterDownloadActionId: Int) {
        val documentNum = transaction.documentNumber

        // Checked before the in-progress guard, so a transaction without a document number is
        // reported as failed even while another download runs.
        if (documentNum == null) {
            view?.onActionFailed(ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA, NullPointerException("Document number is null"))
            return
        }
        if (progressState.isInProgress(ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA)) return

        setActionInProgress(ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA, true)

        // afterDownloadActionId is not used here; it is only handed back unchanged with the loaded
        // data.
        invoicesRepository.getInvoiceTransactionData(documentNum, transaction.type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ invoiceTransactionData ->
                    Analytics.logEvent("invoice_transaction_load_success", Bundle().apply {
                        putString("invoice_number", invoiceNumber)
                        putString("document_number", documentNum)
                    })
                    setActionInProgress(ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA, false)

                    view?.onInvoiceTransactionDataLoaded(invoiceTransactionData, afterDownloadActionId)

                }, {
                    logError(it)
                    setActionInProgress(ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA, false)
                    view?.onActionFailed(ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA, it)
                })
                .unsubscribeOnDestroy()
    }

    /**
     * Keeps ProgressState and the view's per-action callback in step; the combined any-action flag
     * reaches the view separately through isInProgressSource.
     */
    fun setActionInProgress(actionId: Int, inProgress: Boolean) {
        progressState.setInProgress(actionId, inProgress)
        view?.onActionInProgress(actionId, inProgress)
    }
}
