/*
 * Presenter for the invoice list screen: it turns repository invoice emissions into list rows,
 * diffs them against the rows last handed to the view, and delivers both on the main thread. On
 * attach it subscribes to the progress state, the invoice settings and the invoices, then starts a
 * server refresh. A settings emission with AvtaleGiro disabled adds a prompt row at index 0 unless
 * the user hid it recently. Server refresh, Vipps payment start and Nets confirmation are each
 * guarded by a per-action flag in progressState, so a repeat call while one is running only
 * re-notifies the view.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

import android.content.Context

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.PaymentStatus
import no.welrolin.selfservice.data.domain.invoices.StatusTag
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository
import no.welrolin.selfservice.data.repositories.payment.PaymentRepository
import no.welrolin.selfservice.data.utils.Optional
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.BasePresenter2
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.NetsPaymentType
import no.welrolin.selfservice.ui.utils.ProgressState

class InvoicesListPresenter: BasePresenter2<InvoicesListView>() {

    companion object {
        /**
         * 6 * 30 + 2 = 182 days, which is 15,724,800,000 ms; after the user hides the prompt, it
         * stays hidden for this long.
         */
        private val SETUP_AVTALEGIRO_TIP_HIDDEN_TIME_INTERVAL = TimeUnit.DAYS.toMillis(6 * 30 + 2) // 6 months
    }

    @Inject lateinit var invoicesRepository: InvoicesRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var appContext: Context
    @Inject lateinit var appPreferences: AppPreferences

    private val progressState = ProgressState()
    /**
     * Mirrors whether the last settings emission had AvtaleGiro disabled. It starts false, so a
     * first emission with AvtaleGiro enabled changes nothing, and a first emission with it
     * disabled triggers the prompt.
     */
    private var avtaleGiroPromptShown = false
    /**
     * Baseline for every diff and the source for prompt insertion and removal. It is replaced only
     * inside work scheduled on Schedulers.single(), so updates run one at a time.
     */
    private var currentAdapterItems = emptyList<AdapterItem>()

    private val shouldShowSetupAvtaleGiroPrompt: Boolean
        get() {
            val setupAvtaleGiroTipHiddenSinceTimestamp = appPreferences.setupAvtaleGiroTipHiddenSinceTimestamp
            val tipHiddenTimeSinceNow = System.currentTimeMillis() - setupAvtaleGiroTipHiddenSinceTimestamp
            // A timestamp of zero or less means the prompt was never hidden. If it was hidden 100
            // days ago, 100 days is not above 182 days, so the result is false.
            return setupAvtaleGiroTipHiddenSinceTimestamp <= 0
                    || tipHiddenTimeSinceNow > SETUP_AVTALEGIRO_TIP_HIDDEN_TIME_INTERVAL
        }

    init {
        Injector.component.inject(this)
    }

    val isInitVippsPaymentInProgress get() = progressState.isInProgress(InvoicesListView.ACTION_ID_INIT_VIPPS_PAYMENT)

    override fun onAttachView(view: InvoicesListView) {
        super.onAttachView(view)
        // Progress is subscribed first so that the view sees the in-progress state set by the
        // refresh started below.
        subscribeForProgressStateUpdates()
        subscribeForInvoiceSettingsUpdates()
        subscribeForInvoiceUpdates()
        updateInvoicesFromServer()
    }

    private fun subscribeForProgressStateUpdates() =
            progressState.isInProgressSource()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { view?.onAnyActionInProgress(it) }
                    .subscribeWithErrorHandler()
                    .unsubscribeOnDetach()

    private fun subscribeForInvoiceSettingsUpdates() =
            invoicesRepository.invoiceSettingsSource
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Acts only when the disabled flag flips, so repeated identical settings
                        // emissions do not re-add or re-remove the row.
                        if (avtaleGiroPromptShown != (!it.avtaleGiroEnabled)) {
                            avtaleGiroPromptShown = !it.avtaleGiroEnabled
                            // AvtaleGiro disabled but still inside the hidden window falls to the
                            // else branch and removes any existing prompt row.
                            if (!it.avtaleGiroEnabled && shouldShowSetupAvtaleGiroPrompt) {
                                showSetupAvtaleGiroPrompt()
                            } else hideSetupAvtaleGiroPrompt()
                        }
                    }
                    .subscribeWithErrorHandler()
                    .unsubscribeOnDetach()

    /**
     * Building rows and running DiffUtil.calculateDiff happen on Schedulers.single(), the same
     * thread used by the prompt show and hide paths. Only the finished triple reaches the main
     * thread.
     */
    private fun subscribeForInvoiceUpdates() =
            invoicesRepository.invoicesSource
                    .observeOn(Schedulers.single())
                    .map { convertToAdapterItems(it) }
                    .map { updateCurrentAdapterItems(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { (adapterItems, diffResult, pendingPayments) ->
                        view?.onAdapterItemsUpdated(adapterItems, diffResult, pendingPayments)
                    }
                    .toObservable()
                    .subscribeWithErrorHandler()
                    .unsubscribeOnDetach()

    fun updateInvoicesFromServer() {
        // A second refresh request while one is running does not start another request; it only
        // tells the view the action is still busy.
        if (progressState.isInProgress(InvoicesListView.ACTION_ID_UPDATE_INVOICES_FROM_SERVER)) {
            view?.onActionInProgress(InvoicesListView.ACTION_ID_UPDATE_INVOICES_FROM_SERVER, true)
            return
        }
        setActionInProgress(InvoicesListView.ACTION_ID_UPDATE_INVOICES_FROM_SERVER, true)
        invoicesRepository.updateInvoicesFromServer()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    Analytics.logEvent("invoices_list_loading_success")
                    setActionInProgress(InvoicesListView.ACTION_ID_UPDATE_INVOICES_FROM_SERVER, false)
                }
                .doOnError {
                    setActionInProgress(InvoicesListView.ACTION_ID_UPDATE_INVOICES_FROM_SERVER, false)
                    view?.onActionFailed(InvoicesListView.ACTION_ID_UPDATE_INVOICES_FROM_SERVER, it)
                }
                .doOnDispose { setActionInProgress(InvoicesListView.ACTION_ID_UPDATE_INVOICES_FROM_SERVER, false) }
                .subscribeWithErrorHandler()
                .unsubscribeOnDetach()
    }

    fun updateInvoiceSettings(force: Boolean = false) {
        // The repository may return null, in which case nothing is subscribed. Passing force =
        // true is left to the repository's own handling.
        invoicesRepository.updateInvoiceSettings(force)?.subscribeWithErrorHandler()?.unsubscribeOnDetach()
    }


    fun payWithVipps(invoice: Invoice) {
        // Same single-flight guard as the server refresh, keyed by the Vipps action id, which
        // isInitVippsPaymentInProgress also reads.
        if (progressState.isInProgress(InvoicesListView.ACTION_ID_INIT_VIPPS_PAYMENT)) {
            view?.onActionInProgress(InvoicesListView.ACTION_ID_INIT_VIPPS_PAYMENT, true)
            return
        }
        setActionInProgress(InvoicesListView.ACTION_ID_INIT_VIPPS_PAYMENT, true)
        paymentRepository.initVippsPayment(invoice.number)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    setActionInProgress(InvoicesListView.ACTION_ID_INIT_VIPPS_PAYMENT, false)
                    // The deep link from the repository result is passed to the view together with
                    // the invoice number.
                    view?.onPaymentInitialized(invoice.number, it.deepLink)
                }
                .doOnError {
                    setActionInProgress(InvoicesListView.ACTION_ID_INIT_VIPPS_PAYMENT, false)
                    view?.onActionFailed(InvoicesListView.ACTION_ID_INIT_VIPPS_PAYMENT, it)
                }
                .doOnDispose { setActionInProgress(InvoicesListView.ACTION_ID_INIT_VIPPS_PAYMENT, false) }
                .subscribeWithErrorHandler()
                .unsubscribeOnDetach()

    }

    fun confirmNetsPaymentType(netsPaymentType: NetsPaymentType) {
        if (progressState.isInProgress(InvoicesListView.ACTION_ID_CONFIRM_NETS_PAYMENT_TYPE)) {
            view?.onActionInProgress(InvoicesListView.ACTION_ID_CONFIRM_NETS_PAYMENT_TYPE, true)
            return
        }
        setActionInProgress(InvoicesListView.ACTION_ID_CONFIRM_NETS_PAYMENT_TYPE, true)
        paymentRepository.confirmNetsPaymentType(netsPaymentType.apiParamKey)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    setActionInProgress(InvoicesListView.ACTION_ID_CONFIRM_NETS_PAYMENT_TYPE, false)
                    // After a successful confirmation, settings are refreshed with force, so a
                    // changed AvtaleGiro flag flows back through
                    // subscribeForInvoiceSettingsUpdates.
                    updateInvoiceSettings(true)
                }
                .doOnError {
                    setActionInProgress(InvoicesListView.ACTION_ID_CONFIRM_NETS_PAYMENT_TYPE, false)
                }
                .doOnDispose { setActionInProgress(InvoicesListView.ACTION_ID_CONFIRM_NETS_PAYMENT_TYPE, false) }
                .subscribeWithErrorHandler()
                .unsubscribeOnDetach()
    }

    fun userHideSetupAvtaleGiroPrompt() {
        // Storing the current time makes shouldShowSetupAvtaleGiroPrompt false for the next 182
        // days. That also keeps convertToAdapterItems from adding the row back.
        appPreferences.setupAvtaleGiroTipHiddenSinceTimestamp = System.currentTimeMillis()
        hideSetupAvtaleGiroPrompt()
    }

    private fun setActionInProgress(actionId: Int, inProgress: Boolean) {
        // progressState holds the flag that the guards read; the view is told about each change
        // for the specific action.
        progressState.setInProgress(actionId, inProgress)
        view?.onActionInProgress(actionId, inProgress)
    }

    private fun showSetupAvtaleGiroPrompt() {
        Maybe.fromCallable {
            // Inserts only when the prompt is not already the first row. An empty Optional skips
            // the view callbacks entirely.
            if (currentAdapterItems.firstOrNull() != SetupAvtaleGiroPromptItem) {
                Optional.of(updateCurrentAdapterItems(addItemToCurrentAdapterItems(0, SetupAvtaleGiroPromptItem)))
            } else (Optional.empty<Triple<List<AdapterItem>, DiffUtil.DiffResult, Boolean>>())
        }.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    it.value?.let {
                        (adapterItems, diffResult, pendingPayments) ->
                        view?.onAdapterItemsUpdated(adapterItems, diffResult, pendingPayments)
                        view?.onSetupAvtaleGiroPromptShown()
                    }
                }.subscribeWithErrorHandler()
    }

    private fun hideSetupAvtaleGiroPrompt() {
        Maybe.fromCallable {
            // Removal happens only when the prompt sits at index 0. Otherwise the empty Optional
            // leaves both the list and the view untouched.
            currentAdapterItems.firstOrNull()
                    .takeIf { it == SetupAvtaleGiroPromptItem }
                    ?.let { Optional.of(updateCurrentAdapterItems(removeItemFromCurrentAdapterItems(it))) }
                    ?: Optional.empty<Triple<List<AdapterItem>, DiffUtil.DiffResult, Boolean>>()
        }.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    it.value?.let {
                        (adapterItems, diffResult, pendingPayments) ->
                        view?.onAdapterItemsUpdated(adapterItems, diffResult, pendingPayments)
                        view?.onSetupAvtaleGiroPromptHidden()
                    }
                }.subscribeWithErrorHandler()
    }

    private fun updateCurrentAdapterItems(newAdapterItems: List<AdapterItem>): Triple<List<AdapterItem>, DiffUtil.DiffResult, Boolean> {
        // The diff is computed against the old currentAdapterItems before the field is replaced;
        // swapping that order would diff the new list against itself.
        Triple(newAdapterItems,
                DiffUtil.calculateDiff(InvoiceItemsDiffCallback(currentAdapterItems, newAdapterItems)),
                hasPendingPayments(newAdapterItems))
                .apply { currentAdapterItems = newAdapterItems }
                .let { return it }
    }

    /**
     * True when any invoice row carries VIPPS_PAYMENT_PROCESSING among its status tags; header and
     * prompt rows are ignored.
     */
    private fun hasPendingPayments(newAdapterItems: List<AdapterItem>) =
            newAdapterItems
                    .filter { it.type == AdapterItemType.INVOICE }
                    .map { it as InvoiceItem }
                    .any { it.invoice.statusTags.any { it == StatusTag.VIPPS_PAYMENT_PROCESSING } }


    private fun addItemToCurrentAdapterItems(position: Int, item: AdapterItem): List<AdapterItem> =
            ArrayList<AdapterItem>()
                    .apply {
                        // The item is added to an empty list first, so position must be 0 for add
                        // to accept it.
                        add(position, item)
                        addAll(currentAdapterItems)
                    }

    private fun removeItemFromCurrentAdapterItems(item: AdapterItem): List<AdapterItem> =
            ArrayList<AdapterItem>()
                    .apply {
                        addAll(currentAdapterItems)
                        // remove drops only the first element equal to item.
                        remove(item)
                    }

    private fun convertToAdapterItems(invoices: List<Invoice>): List<AdapterItem> {
        val items = mutableListOf<AdapterItem>()
        // first holds every invoice not FULLY_PAID and second holds the paid ones. For example,
        // two unpaid and one paid invoice give a header, the two unpaid rows with the earliest due
        // date first, a header and the paid row, which is five items.
        invoices.partition { it.paymentStatus != PaymentStatus.FULLY_PAID }.apply {
            if (first.isNotEmpty()) {
                items.add(HeaderItem(appContext.string(R.string.invoices_list_header_outstanding)))
                items.addAll(first.sortedBy { it.dueDate }.map { InvoiceItem(it) })
            }
            if (second.isNotEmpty()) {
                items.add(HeaderItem(appContext.string(R.string.invoices_list_header_paid)))
                // Paid invoices are listed newest issue date first, while outstanding ones are
                // ordered by earliest due date.
                items.addAll(second.sortedByDescending { it.issueDate }.map { InvoiceItem(it) })
            }
            // Re-adding the prompt here keeps it at the top when a new invoice emission rebuilds
            // the list; in the example above, this makes six items.
            if (avtaleGiroPromptShown && shouldShowSetupAvtaleGiroPrompt) items.add(0, SetupAvtaleGiroPromptItem)
        }

        return items
    }

}
