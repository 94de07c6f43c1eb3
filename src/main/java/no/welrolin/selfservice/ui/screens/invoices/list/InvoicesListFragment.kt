/*
 * Shows the customer's invoice list and passes user actions to InvoicesListPresenter, which
 * reports back through the InvoicesListView callbacks. onViewCreated wires up the toolbar,
 * pull-to-refresh, the RecyclerView adapter and two RxBus subscriptions. A Vipps payment goes out
 * as a deep-link intent started for result. Its outcome arrives either in onActivityResult or as a
 * Uri on RxBus, which handleUri turns into a dialog. While the presenter reports pending payments,
 * onAdapterItemsUpdated schedules a server refresh on mainThreadHandler every five seconds, and
 * onStop cancels it. AvtaleGiro results from two child activities both end in
 * handleAvtaleGiroStatus.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.TimeUnit
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.ReminderStatus
import no.welrolin.selfservice.data.domain.invoices.StatusTag
import no.welrolin.selfservice.databinding.InvoicesListFragmentBinding
import no.welrolin.selfservice.ui.AccountSwitchedEvent
import no.welrolin.selfservice.ui.extensions.openPlayApp
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.screens.managePresenter
import no.welrolin.selfservice.ui.screens.home.HomeFragment
import no.welrolin.selfservice.ui.screens.invoices.details.InvoiceDetailsActivity
import no.welrolin.selfservice.ui.screens.invoices.info.InvoiceInfoActivity
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.AvtaleGiroStatus
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroActivity
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.NetsPaymentType
import no.welrolin.selfservice.ui.screens.invoices.info.debt.InvoiceInfoDebtCollectionActivity
import no.welrolin.selfservice.ui.utils.RxBus

/**
 * Acts both as the presenter's view and as the adapter's callback target, so each list click lands
 * in one of the on...Click methods below.
 */
class InvoicesListFragment : HomeFragment<InvoicesListFragmentBinding>(), InvoicesListView, InvoicesAdapter.Callbacks {

    /**
     * Posts the delayed refresh while payments are pending. Its queue is cleared before each new
     * post and in onStop, so at most one refresh is scheduled at a time.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private lateinit var presenter: InvoicesListPresenter
    private lateinit var adapter: InvoicesAdapter
    /**
     * Invoice number saved when the Vipps link is launched, so the result dialog in handleUri can
     * name the invoice. It is cleared once a status arrives.
     */
    private var pendingPaymentInvoiceNumber: String? = null
    /**
     * Last pending-payments flag from the presenter. onStart uses it to refresh at once, because
     * onStop dropped the scheduled refresh.
     */
    private var hasPendingPayments = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before the view exists, so onViewCreated and the later lifecycle
        // callbacks can all use it.
        presenter = managePresenter(this) { InvoicesListPresenter() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.toolbar.setNavigationIcon(R.drawable.ic_menu_24px)
        bindings.toolbar.setNavigationOnClickListener { requireHome().toggleDrawerMenu() }
        bindings.toolbar.setTitle(R.string.invoices_list_title)
        bindings.toolbar.inflateMenu(R.menu.invoices_list_menu)
        bindings.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.invoices_list_menu_info) {
                Analytics.logEvent("invoices_list_click_billing_info")
                navigateTo(InvoiceInfoActivity.getStartIntent(requireActivity()))
            }
            // Every menu click is reported as handled, including items other than the info item.
            true
        }

        bindings.refreshLayout.setColorSchemeResources(R.color.accent)
        // The spinner is turned off in onActionInProgress when an action finishes, not here.
        bindings.refreshLayout.setOnRefreshListener { presenter.updateInvoicesFromServer() }

        adapter = InvoicesAdapter().also { it.callbacks = this }
        bindings.list.layoutManager = LinearLayoutManager(bindings.list.context)
        bindings.list.setHasFixedSize(true)
        bindings.list.adapter = adapter
        // Change animations are off, so a DiffUtil change to an existing row redraws it in place
        // instead of cross-fading.
        bindings.list.itemAnimator = DefaultItemAnimator().also { it.supportsChangeAnimations = false }
        bindings.list.dispatchLiftOnScrollTo(bindings.toolbar)

        // Any Uri published on RxBus goes to handleUri. The returned subscription is kept in
        // disposables.
        disposables.add(RxBus.subscribe(Uri::class.java, ::handleUri))

        // An account switch empties the list and reloads invoices and settings through
        // invalidateState.
        disposables.add(RxBus.subscribe(AccountSwitchedEvent::class.java) {
            // Runs on the view's message queue after the current event
            view.post {
                invalidateState()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatches on the request code used when each child activity was started. Unknown codes
        // are ignored.
        when (requestCode) {
            // Any result code from the Vipps app triggers a reload, so the invoice's payment
            // status is refreshed.
            REQUEST_CODE_PAY_WITH_VIPPS -> presenter.updateInvoicesFromServer()
            REQUEST_CODE_INVOICE_DETAILS -> {
                // The details screen can hand a Vipps payment back here, so it runs through the
                // same presenter call as the list button. A missing invoice extra is ignored.
                if (resultCode == InvoiceDetailsActivity.RESULT_CODE_PAY_WITH_VIPPS_REQUESTED) {
                    InvoiceDetailsActivity.getInvoice(data?.extras)?.let { presenter.payWithVipps(it) }
                } else if (resultCode == InvoiceDetailsActivity.RESULT_CODE_AVTALEGIRO_STATUS) {
                    val avtaleGiroStatus = InvoiceDetailsActivity.getAvtaleGiroStatus(data?.extras)
                    val netsPaymentType = InvoiceDetailsActivity.getNetsPaymentType(data?.extras)
                    // Both extras must be present. If either is missing, no dialog is shown.
                    if (avtaleGiroStatus != null && netsPaymentType != null) {
                        handleAvtaleGiroStatus(avtaleGiroStatus, netsPaymentType)
                    }
                }
            }
            REQUEST_CODE_SETUP_AVTALEGIRO -> {
                val avtaleGiroStatus = InvoiceInfoAvtaleGiroActivity.getAvtaleGiroStatus(data?.extras)
                val netsPaymentType = InvoiceInfoAvtaleGiroActivity.getNetsPaymentType(data?.extras)
                // Same rule as the details branch: both extras are needed before any dialog is
                // shown.
                if (avtaleGiroStatus != null && netsPaymentType != null) {
                    handleAvtaleGiroStatus(avtaleGiroStatus, netsPaymentType)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Settings are refreshed on every start. Invoices are reloaded only if payments were
        // pending, because onStop cancelled the scheduled refresh.
        presenter.updateInvoiceSettings()
        if (hasPendingPayments) {
            presenter.updateInvoicesFromServer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Drops the pending five-second refresh, so no server call is made while the fragment is
        // stopped.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    override fun onTabReselected() {
        bindings.list.smoothScrollToPosition(0)
    }

    override fun invalidateState() {
        // Clears the rows first so old entries are not shown while the reload runs. Unlike the
        // call in onStart, updateInvoiceSettings receives true here.
        adapter.clearItems()
        presenter.updateInvoicesFromServer()
        presenter.updateInvoiceSettings(true)
    }

    override fun onInvoiceClick(invoice: Invoice) {
        Analytics.logEvent("invoices_list_click_invoice", bundleOf("invoice_number" to invoice.number))
        // The click is logged first, then ignored while a Vipps payment is being initialized or
        // while this invoice carries VIPPS_PAYMENT_PROCESSING.
        if (presenter.isInitVippsPaymentInProgress || invoice.statusTags.find { it == StatusTag.VIPPS_PAYMENT_PROCESSING } != null) {
            return
        }

        navigateTo(
            InvoiceDetailsActivity.getStartIntent(requireActivity(), invoice),
            REQUEST_CODE_INVOICE_DETAILS,
            R.anim.activity_slide_up,
            R.anim.activity_hold
        )
    }

    override fun onPayWithVippsClick(invoice: Invoice) {
        Analytics.logEvent("invoices_list_click_pay_vipps", bundleOf("invoice_number" to invoice.number))
        if (presenter.isInitVippsPaymentInProgress || invoice.statusTags.find { it == StatusTag.VIPPS_PAYMENT_PROCESSING } != null) {
            return
        }
        // An invoice in INKASSO opens the debt collection info screen instead of starting a Vipps
        // payment.
        if (invoice.reminderStatus == ReminderStatus.INKASSO) {
            navigateTo(InvoiceInfoDebtCollectionActivity.getStartIntent(requireActivity(), invoice.number))
        } else {
            presenter.payWithVipps(invoice)
        }
    }

    override fun onSetupAvtalegiroPromptClick() {
        Analytics.logEvent("invoices_list_click_setup_avtalegiro")
        // Started for result, so the AvtaleGiro outcome comes back through
        // REQUEST_CODE_SETUP_AVTALEGIRO in onActivityResult.
        navigateTo(InvoiceInfoAvtaleGiroActivity.getStartIntent(requireContext()), REQUEST_CODE_SETUP_AVTALEGIRO)
    }

    override fun onSetupAvtaleGiroPromptShown() {
        // Scroll to the top so the prompt is visible
        bindings.list.scrollToPosition(0)
    }

    override fun onSetupAvtaleGiroPromptHidden() {
        // Don't need to handle
    }

    override fun onSetupAvtalegiroPromptHideClick() {
        Analytics.logEvent("invoices_list_click_hide_avtalegiro")
        presenter.userHideSetupAvtaleGiroPrompt()
    }

    override fun onActionFailed(actionId: Int, error: Throwable) {
        // Only a failed invoice refresh is logged as a loading failure. Every action still goes on
        // to the error handling below.
        if (actionId == InvoicesListView.ACTION_ID_UPDATE_INVOICES_FROM_SERVER) {
            Analytics.logEvent("invoices_list_loading_failed")
        }
        // handleError gets the first chance to deal with the error. If it returns true, the
        // generic toast is skipped.
        if (error.handleError(requireActivity())) {
            return
        }
        // If the fragment has no context when the error arrives, no toast is shown.
        context?.toast(R.string.error_default_message)
    }

    override fun onAnyActionInProgress(inProgress: Boolean) {
        // Don't need to handle
    }

    override fun onActionInProgress(actionId: Int, inProgress: Boolean) {
        // Only the end of an action is handled. Any finished action stops the pull-to-refresh
        // spinner, which the swipe itself started.
        if (!inProgress) {
            bindings.refreshLayout.isRefreshing = false
        }
    }

    override fun onAdapterItemsUpdated(
        newAdapterItems: List<AdapterItem>,
        diffResult: DiffUtil.DiffResult,
        hasPendingPayments: Boolean
    ) {
        // && binds before ||, so the list counts as empty when it is [] or holds only the
        // AvtaleGiro prompt. For example, [SetupAvtaleGiroPromptItem] shows the empty layout,
        // while [SetupAvtaleGiroPromptItem, invoice] hides it.
        val isEmptyList = newAdapterItems.firstOrNull() == SetupAvtaleGiroPromptItem && newAdapterItems.size == 1 ||
                newAdapterItems.isEmpty()
        bindings.emptyLayout.visibility = if (isEmptyList) View.VISIBLE else View.GONE

        // The items and their diff result are passed together, so the adapter can apply row-level
        // changes.
        adapter.setItems(newAdapterItems, diffResult)

        this.hasPendingPayments = hasPendingPayments
        // A hidden fragment does not schedule polling. Otherwise any earlier refresh is replaced,
        // so each update that still reports pending payments pushes the next reload 5000 ms out.
        // Polling stops once an update reports none pending.
        if (!isHidden && hasPendingPayments) {
            mainThreadHandler.removeCallbacksAndMessages(null)
            mainThreadHandler.postDelayed({ presenter.updateInvoicesFromServer() }, REFRESH_DELAY_IF_PENDING_PAYMENTS)
        }
    }

    override fun onPaymentInitialized(invoiceNumber: String, deepLinkUrl: String) {
        Analytics.logEvent("vipps_payment_initialized", bundleOf("invoice_number" to invoiceNumber))

        // The callback can arrive after the fragment has detached. In that case the link is
        // dropped after logging.
        if (activity == null) {
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl))
        // Checks that some app can handle the deep link before starting it. If none can, a dialog
        // offers to install the Vipps app.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            // Saved before launching, so handleUri can name the invoice in its dialog.
            pendingPaymentInvoiceNumber = invoiceNumber
            startActivityForResult(intent, REQUEST_CODE_PAY_WITH_VIPPS)
            Analytics.logEvent("vipps_payment_app_opened")
        } else {
            Analytics.logEvent("vipps_payment_no_app_found")
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.invoice_vipps_install_title)
                .setMessage(R.string.invoice_vipps_install_message)
                .setPositiveButton(R.string.install) { _, _ -> requireActivity().openPlayApp("no.dnb.vipps") }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * Receives every Uri published on RxBus. It acts only when the host matches vippsResult,
     * ignoring case, and a status parameter is present. Any other Uri leaves the saved invoice
     * number untouched.
     */
    fun handleUri(uri: Uri) {
        if (uri.host.equals(URI_VIPPS_HOST, ignoreCase = true)) {
            val status = uri.getQueryParameter(URI_VIPPS_QUERY_PARAM_KEY_STATUS)
            if (status != null) {
                // The status is compared as text with the number 100. So ?status=100 shows the
                // success dialog, and any other value, such as ?status=7, shows the failure
                // dialog.
                if (status == URI_VIPPS_QUERY_PARAM_VALUE_STATUS_SUCCESS.toString()) {
                    Analytics.logEvent("vipps_payment_success", bundleOf("invoice_number" to pendingPaymentInvoiceNumber))
                    context?.let {
                        AlertDialog.Builder(it)
                            .setTitle(R.string.invoice_vipps_payment_received_title)
                            .setMessage(String.format(it.string(R.string.invoice_vipps_payment_received_message), pendingPaymentInvoiceNumber))
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                } else {
                    Analytics.logEvent("vipps_payment_failed", bundleOf("invoice_number" to pendingPaymentInvoiceNumber))
                    context?.let {
                        AlertDialog.Builder(it)
                            .setTitle(R.string.invoice_vipps_payment_failed_title)
                            .setMessage(String.format(it.string(R.string.invoice_vipps_payment_failed_message), pendingPaymentInvoiceNumber))
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                }
                // Cleared for both outcomes, so a later result link does not name this invoice
                // again.
                pendingPaymentInvoiceNumber = null
            }
        }
    }

    /**
     * Logs the status, then shows one dialog per status value. Only OK also confirms the payment
     * type with the presenter. Without a context, nothing is shown or confirmed.
     */
    private fun handleAvtaleGiroStatus(avtaleGiroStatus: AvtaleGiroStatus, netsPaymentType: NetsPaymentType) {
        Analytics.logEvent("invoices_list_avtalegiro_dialog", bundleOf("avtalegiro_status" to avtaleGiroStatus.toString()))
        context?.let {
            when (avtaleGiroStatus) {
                AvtaleGiroStatus.OK -> {
                    AlertDialog.Builder(it)
                        .setTitle(R.string.invoice_avtalegiro_status_ok_title)
                        .setMessage(R.string.invoice_avtalegiro_status_ok_message)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                    presenter.confirmNetsPaymentType(netsPaymentType)
                }
                AvtaleGiroStatus.ERROR -> {
                    AlertDialog.Builder(it)
                        .setTitle(R.string.invoice_avtalegiro_status_error_title)
                        .setMessage(R.string.invoice_avtalegiro_status_error_message)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
                AvtaleGiroStatus.PRINT -> {
                    AlertDialog.Builder(it)
                        .setTitle(R.string.invoice_avtalegiro_status_print_title)
                        .setMessage(R.string.invoice_avtalegiro_status_print_message)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
                AvtaleGiroStatus.CANCEL -> {
                    AlertDialog.Builder(it)
                        .setTitle(R.string.invoice_avtalegiro_status_cancel_title)
                        .setMessage(R.string.invoice_avtalegiro_status_cancel_message)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
        }
    }

    companion object {
        /**
         * Host and query key that a Vipps return Uri must carry for handleUri to act on it.
         */
        private const val URI_VIPPS_HOST = "vippsResult"
        private const val URI_VIPPS_QUERY_PARAM_KEY_STATUS = "status"
        /**
         * Used only in its string form, "100", when compared with the status parameter.
         */
        private const val URI_VIPPS_QUERY_PARAM_VALUE_STATUS_SUCCESS = 100

        /**
         * 5 seconds converted to 5000 ms between reloads while payments are pending.
         */
        private val REFRESH_DELAY_IF_PENDING_PAYMENTS = TimeUnit.SECONDS.toMillis(5)

        /**
         * Request codes link each child activity's result to its branch in onActivityResult, so
         * each code must differ from the others.
         */
        private const val REQUEST_CODE_INVOICE_DETAILS = 101
        private const val REQUEST_CODE_PAY_WITH_VIPPS = 100
        private const val REQUEST_CODE_SETUP_AVTALEGIRO = 102
    }

}
