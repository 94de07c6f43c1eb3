/*
 * Shows one invoice passed in through the start intent, lets the user pay it or set up AvtaleGiro,
 * and opens the documents behind its transactions. The presenter is built with the invoice from
 * the extras and reports back through the view callbacks: onInvoiceDetailsUpdated renders the
 * invoice, and onInvoiceSettingsUpdated, called after each onResume, adjusts the AvtaleGiro setup
 * prompt. Both callbacks decide whether the bottom bar is shown by reading view visibility the
 * other one set, so the result depends on which ran last. A tapped transaction goes through a
 * menu, then a presenter download, then a share or view intent built on a FileProvider URI. Pay
 * and AvtaleGiro outcomes are returned to the caller as activity results rather than handled here.
 */
package no.welrolin.selfservice.ui.screens.invoices.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.invoices.ContentType
import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.InvoiceFormat
import no.welrolin.selfservice.data.domain.invoices.InvoiceSettings
import no.welrolin.selfservice.data.domain.invoices.InvoiceTransaction
import no.welrolin.selfservice.data.domain.invoices.InvoiceTransactionData
import no.welrolin.selfservice.data.domain.invoices.PaymentStatus
import no.welrolin.selfservice.data.domain.invoices.ReminderStatus
import no.welrolin.selfservice.data.domain.invoices.StatusTag
import no.welrolin.selfservice.databinding.InvoiceDetailsItemTransactionBinding
import no.welrolin.selfservice.services.FileProvider
import no.welrolin.selfservice.ui.extensions.color
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.getSerializableTyped
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.browser.newBrowserIntent
import no.welrolin.selfservice.ui.screens.invoices.InvoiceFormatter
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.AvtaleGiroStatus
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroActivity
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.NetsPaymentType
import no.welrolin.selfservice.ui.screens.invoices.info.debt.InvoiceInfoDebtCollectionActivity
import no.welrolin.selfservice.ui.utils.Formatters
import no.welrolin.selfservice.ui.widgets.bottomsheet.MenuBottomSheet
import no.welrolin.selfservice.databinding.InvoiceDetailsActivityBinding
import java.io.File
import kotlin.math.abs

class InvoiceDetailsActivity : BaseActivity<InvoiceDetailsActivityBinding, InvoiceDetailsPresenter>(), InvoiceDetailsView {
    /**
     * Null when the extras are missing or hold no invoice under EXTRA_INVOICE; onCreate then
     * finishes the screen.
     */
    private val srcInvoice by lazy { getInvoice(intent.extras) }

    /**
     * Set at the start of onCreate and used by every binding method that formats amounts or dates.
     */
    private lateinit var format: InvoiceFormatter
    /**
     * The invoice currently shown, seeded from srcInvoice in createPresenter and replaced on each
     * onInvoiceDetailsUpdated; click handlers and analytics read it so they act on the latest
     * data.
     */
    var dstInvoice: Invoice? = null
    /**
     * Document number of the transaction download in flight; set on a menu choice, cleared on
     * success or download failure, and only used for failure analytics.
     */
    private var pendingTransactionDocumentNumber: String? = null

    /**
     * srcInvoice may be null here; seeding dstInvoice means the pay button and analytics have an
     * invoice before the first server update arrives.
     */
    override fun createPresenter(): InvoiceDetailsPresenter {
        return InvoiceDetailsPresenter(srcInvoice, this).also {
            dstInvoice = srcInvoice
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        format = InvoiceFormatter()

        // Exits before the analytics below, whose non-null assertion on srcInvoice would otherwise
        // throw.
        if (srcInvoice == null) {
            finish()
            return
        }

        //region Analytics
        Analytics.logEvent(
            "invoice_screen_opened",
            Bundle().apply {
                putString("invoice_number", srcInvoice!!.number)
            }
        )
        //endregion

        bindings.toolbar.setNavigationIcon(R.drawable.ic_close_24px)
        // Routes the close icon through onBackPressed so the slide-down animation is also applied.
        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }
        bindings.toolbar.title = String.format(string(R.string.invoice_details_title), srcInvoice?.number)
        // Kept hidden until invoice data or settings decide whether it has anything to show.
        bindings.viewGroupBottomBar.isVisible = false
        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)

        bindings.buttonPay.setOnClickListener {
            dstInvoice?.let { invoice ->
                when {
                    // Invoices in debt collection go to a separate screen; every other invoice is
                    // handed back to the caller, which receives
                    // RESULT_CODE_PAY_WITH_VIPPS_REQUESTED and the invoice under EXTRA_INVOICE.
                    invoice.reminderStatus == ReminderStatus.INKASSO -> {
                        //region Analytics
                        Analytics.logEvent(
                            "invoice_click_pay_debt",
                            Bundle().apply {
                                putString("invoice_number", invoice.number)
                            }
                        )
                        //endregion

                        navigateTo(
                            intent = InvoiceInfoDebtCollectionActivity.getStartIntent(this, invoice.number)
                        )
                    }
                    else -> {
                        //region Analytics
                        Analytics.logEvent(
                            "invoice_click_pay_vipps",
                            Bundle().apply {
                                putString("invoice_number", invoice.number)
                            }
                        )
                        //endregion

                        val data = Intent().apply {
                            putExtra(EXTRA_INVOICE, invoice)
                        }

                        navigateBack(RESULT_CODE_PAY_WITH_VIPPS_REQUESTED to data)
                    }
                }
            }
        }

        // Started with a request code so the chosen status comes back through onActivityResult.
        bindings.textSetupAvtalegiro.setOnClickListener {
            //region Analytics
            Analytics.logEvent(
                "invoice_click_setup_avtalegiro",
                Bundle().apply {
                    putString("invoice_number", dstInvoice?.number)
                }
            )
            //endregion

            navigateTo(
                intent = InvoiceInfoAvtaleGiroActivity.getStartIntent(this),
                requestCode = REQUEST_CODE_SETUP_AVTALEGIRO
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SETUP_AVTALEGIRO -> {
                // Only a returned status is forwarded; if the setup screen gives none, nothing
                // happens and this screen stays open. The Nets payment type is passed along even
                // when it is null.
                InvoiceInfoAvtaleGiroActivity.getAvtaleGiroStatus(data?.extras)?.let { status ->
                    val result = Intent().apply {
                        putExtra(EXTRA_AVTALEGIRO_STATUS, status)
                        putExtra(EXTRA_NETS_PAYMENT_TYPE, InvoiceInfoAvtaleGiroActivity.getNetsPaymentType(data?.extras))
                    }

                    navigateBack(RESULT_CODE_AVTALEGIRO_STATUS to result)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from AvtaleGiro setup, so the setup prompt
        // reflects current settings.
        presenter.updateInvoiceSettings()
    }

    override fun onAnyActionInProgress(inProgress: Boolean) {
        // INVISIBLE rather than GONE keeps the progress view's layout space, so content does not
        // shift.
        bindings.progress.isInvisible = !inProgress
    }

    override fun onActionInProgress(actionId: Int, inProgress: Boolean) {

    }

    /**
     * Failures are logged for the two known actions before error handling, whether or not
     * handleError consumes the error.
     */
    override fun onActionFailed(actionId: Int, error: Throwable) {
        //region Analytics
        when (actionId) {
            InvoiceDetailsView.ACTION_ID_UPDATE_INVOICE_DETAILS_FROM_SERVER -> {
                Analytics.logEvent(
                    "invoice_details_load_failed",
                    Bundle().apply {
                        putString("invoice_number", dstInvoice?.number)
                    }
                )
            }
            InvoiceDetailsView.ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA -> {
                Analytics.logEvent(
                    "invoice_transaction_load_failed",
                    Bundle().apply {
                        putString("invoice_number", dstInvoice?.number)
                        putString("document_number", pendingTransactionDocumentNumber)
                    }
                )
            }
        }
        //endregion

        when (error.handleError(this)) {
            // True means handleError has already dealt with the error, so no second message is
            // shown.
            true -> return
            false -> {}
        }

        when (actionId) {
            InvoiceDetailsView.ACTION_ID_DOWNLOAD_INVOICE_TRANSACTION_DATA -> {
                // A failed download ends the pending transaction, so a later failure is not
                // reported with this document number.
                pendingTransactionDocumentNumber = null

                AlertDialog.Builder(this)
                    .setTitle(R.string.invoice_download_document_error_title)
                    .setMessage(R.string.invoice_download_document_error_message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            else -> toast(R.string.error_default_message)
        }
    }

    /**
     * Exactly one of the debt-collection and regular-info sections is shown; the shared
     * information and transaction sections are bound in both cases.
     */
    override fun onInvoiceDetailsUpdated(invoice: Invoice) {
        dstInvoice = invoice

        if (invoice.reminderStatus == ReminderStatus.INKASSO) {
            bindDebtCollection(invoice)
            bindings.viewGroupInvoiceDebtCollection.isVisible = true
            bindings.viewGroupInvoiceInfo.isVisible = false
        } else {
            bindInvoiceInfo(invoice)
            bindings.viewGroupInvoiceInfo.isVisible = true
            bindings.viewGroupInvoiceDebtCollection.isVisible = false
        }

        bindInvoiceInformation(invoice)
        bindInvoiceTransactions(invoice)
    }

    private fun bindDebtCollection(invoice: Invoice) {
        // In debt collection the pay button always has the plain label, and it and the bottom bar
        // are hidden once the invoice is fully paid.
        bindings.buttonPay.setText(R.string.pay)

        when (invoice.paymentStatus) {
            PaymentStatus.FULLY_PAID -> {
                bindings.buttonPay.isVisible = false
                bindings.viewGroupBottomBar.isVisible = false
            }
            else -> {
                bindings.buttonPay.isVisible = true
                bindings.viewGroupBottomBar.isVisible = true
            }
        }
    }

    private fun bindInvoiceInfo(invoice: Invoice) {
        bindings.buttonPay.setText(R.string.invoice_details_pay_with_vipps)

        when (invoice.paymentStatus) {
            PaymentStatus.FULLY_PAID -> {
                bindings.viewGroupPaymentStatusPaid.isVisible = true
                bindings.viewGroupPaymentStatusOutstanding.isVisible = false
                bindings.textAmountRemaining.text = null
                bindings.textOverdueStatus.text = null
            }
            else -> {
                bindings.viewGroupPaymentStatusPaid.isVisible = false
                bindings.viewGroupPaymentStatusOutstanding.isVisible = true
                bindings.textAmountRemaining.text = format.formatCurrency(invoice.remainingAmount)
                bindings.textOverdueStatus.text = invoice.let(Formatters::formatInvoicePaymentStatusForDetails)
                // Due colour is used only when the invoice is not overdue and dueDaysCount is
                // non-zero; for example dueDaysCount 0 or an overdue invoice gets the overdue
                // colour.
                bindings.textOverdueStatus.setTextColor(when {
                    (false == invoice.isOverdue) && (invoice.dueDaysCount != 0) -> color(R.color.invoice_payment_due)
                    else -> color(R.color.invoice_payment_overdue)
                })
            }
        }

        bindings.textDueDate.text = Formatters.formatInvoiceDate(invoice.dueDate)
        bindings.textIssueDate.text = Formatters.formatInvoiceDate(invoice.issueDate)
        bindings.textAmountTotal.text = format.formatCurrency(invoice.issuedAmount)
        bindings.textAmountPaid.text = format.formatCurrency(invoice.paidAmount)
        bindings.textInvoiceKid.text = invoice.kid
        bindings.textAccountNumber.text = invoice.accountNumber

        // Pay button shows for a VIPPS tag, or when the invoice is overdue and abs(dueDaysCount)
        // is at least 5; with isOverdue true, -7 gives 7 and shows it, -3 does not unless tagged.
        // The bottom bar stays if the button shows or the AvtaleGiro setup text is already visible
        // from onInvoiceSettingsUpdated.
        if (invoice.paymentStatus != PaymentStatus.FULLY_PAID) {
            val showPayButton = invoice.statusTags.contains(StatusTag.VIPPS)
                    || (invoice.isOverdue && (5 <= abs(invoice.dueDaysCount)))
            val hideBottomBar = when {
                showPayButton -> false
                bindings.textSetupAvtalegiro.isVisible -> false
                else -> true
            }

            bindings.buttonPay.isVisible = showPayButton
            bindings.viewGroupBottomBar.isVisible = hideBottomBar.not()
        } else {
            bindings.viewGroupBottomBar.isVisible = false
        }
    }

    private fun bindInvoiceInformation(invoice: Invoice) {
        // Reset first so a prompt from an earlier update does not linger when no branch below
        // applies.
        bindings.textStatusTag.isVisible = false

        if (invoice.paymentStatus != PaymentStatus.FULLY_PAID) {
            // Same five-day overdue threshold as the pay button; past it the AvtaleGiro prompt is
            // suppressed, while the e-invoice prompt does not depend on it.
            val hideTagsInformation = invoice.isOverdue && (5 <= abs(invoice.dueDaysCount))
            val showTagsInformation = hideTagsInformation.not()

            // The AvtaleGiro prompt takes precedence; the e-invoice prompt shows only when it does
            // not.
            when {
                showTagsInformation
                        && invoice.statusTags.contains(StatusTag.AVTALEGIRO) -> {
                    bindings.textStatusTag.setText(R.string.invoice_details_prompt_avtalegiro)
                    bindings.textStatusTag.isVisible = true
                }
                invoice.invoiceFormat == InvoiceFormat.E_INVOICE -> {
                    bindings.textStatusTag.setText(R.string.invoice_details_prompt_efaktura)
                    bindings.textStatusTag.isVisible = true
                }
            }
        }

        bindings.textDocumentInformation.isVisible = false
        if (invoice.documentInformation.isNullOrEmpty().not()) {
            bindings.textDocumentInformation.text = invoice.documentInformation
            bindings.textDocumentInformation.isVisible = true
        }

        // The container is shown only when at least one of its two texts is visible.
        bindings.viewGroupInvoiceAdditionalInformation.isVisible = bindings.textStatusTag.isVisible || bindings.textDocumentInformation.isVisible
    }

    private fun bindInvoiceTransactions(invoice: Invoice) {
        val inflater = LayoutInflater.from(this)

        val transactions = invoice.transactions
        // A null list counts as zero, which hides the whole history section.
        val transactionsCount = transactions?.size ?: 0

        bindings.viewGroupTransactionHistoryRoot.isVisible = transactionsCount > 0

        bindings.viewGroupTransactionHistoryContent.let {
            // Clearing first keeps repeated invoice updates from appending duplicate rows.
            it.removeAllViews()

            transactions?.forEach { transaction ->
                val itemBindings = InvoiceDetailsItemTransactionBinding.inflate(inflater, it, false)
                bindInvoiceTransaction(transaction, itemBindings)

                it.addView(itemBindings.root)
            }
        }
    }

    private fun bindInvoiceTransaction(transaction: InvoiceTransaction, bindings: InvoiceDetailsItemTransactionBinding) {
        bindings.textType.setText(transaction.type.titleResId)
        bindings.textDate.text = format.formatTransactionDate(transaction.date)
        bindings.textAmount.text = format.formatCurrency(transaction.amount)

        // Tapping a row logs analytics and opens a share-or-view menu; the chosen menu id travels
        // with the download and selects the action in onInvoiceTransactionDataLoaded.
        bindings.root.setOnClickListener {
            //region Analytics
            Analytics.logEvent(
                "invoice_click_transaction_actions",
                Bundle().apply {
                    putString("invoice_number", dstInvoice?.number)
                    putString("document_number", transaction.documentNumber)
                }
            )
            //endregion

            MenuBottomSheet(this, menuRes = R.menu.invoice_details_menu_transaction, onMenuClicked = { menuItem ->
                val eventName = when (menuItem) {
                    // Only the two menu ids in invoice_details_menu_transaction are expected; any
                    // other id throws.
                    R.id.invoice_details_menu_transaction_share -> "invoice_transaction_click_share"
                    R.id.invoice_details_menu_transaction_view -> "invoice_transaction_click_view"
                    else -> throw IllegalArgumentException("Unknown menu id: $menuItem")
                }

                //region Analytics
                Analytics.logEvent(
                    eventName,
                    Bundle().apply {
                        putString("invoice_number", dstInvoice?.number)
                        putString("document_number", transaction.documentNumber)
                    }
                )
                //endregion

                pendingTransactionDocumentNumber = transaction.documentNumber
                presenter.downloadTransactionData(transaction, afterDownloadActionId = menuItem)
            }).show()
        }
        // Rows without an available document are disabled and the more button is hidden, so they
        // offer no actions.
        bindings.root.isEnabled = transaction.isDocumentAvailable

        bindings.buttonMore.isInvisible = !transaction.isDocumentAvailable
        // Enabled only while visible, so the invisible button cannot be pressed.
        bindings.buttonMore.isEnabled = bindings.buttonMore.isVisible
    }

    override fun onInvoiceSettingsUpdated(invoiceSettings: InvoiceSettings) {
        // A null dstInvoice compares unequal to FULLY_PAID, so this branch also runs before any
        // invoice is known.
        if (dstInvoice?.paymentStatus != PaymentStatus.FULLY_PAID) {
            // The setup prompt shows only when AvtaleGiro is not yet enabled; the bottom bar stays
            // if either it or the pay button is visible.
            val visibleSetupAvtaleGiro = invoiceSettings.avtaleGiroEnabled.not()
            val hideBottomBar = when {
                bindings.buttonPay.isVisible -> false
                visibleSetupAvtaleGiro -> false
                else -> true
            }

            bindings.textSetupAvtalegiro.isVisible = visibleSetupAvtaleGiro
            bindings.viewGroupBottomBar.isVisible = hideBottomBar.not()
        } else {
            bindings.viewGroupBottomBar.isVisible = false
        }
    }

    override fun onInvoiceTransactionDataLoaded(invoiceTransactionData: InvoiceTransactionData, afterDownloadActionId: Int) {
        // Clears the pending number on success; ids other than share and view are ignored.
        pendingTransactionDocumentNumber = null

        when (afterDownloadActionId) {
            R.id.invoice_details_menu_transaction_share -> shareInvoiceTransactionData(invoiceTransactionData)
            R.id.invoice_details_menu_transaction_view -> viewInvoiceTransactionData(invoiceTransactionData)
        }
    }

    private fun shareInvoiceTransactionData(invoiceTransactionData: InvoiceTransactionData) {
        // The file path is exposed as a FileProvider content URI, and the read-permission flag
        // lets the receiving app open it.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = invoiceTransactionData.contentType.key
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@InvoiceDetailsActivity, File(invoiceTransactionData.filePath)))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // With no matching activity, a chooser is started instead of the bare intent.
        when (shareIntent.resolveActivity(packageManager)) {
            null -> startActivity(Intent.createChooser(shareIntent, null))
            else -> startActivity(shareIntent)
        }
    }

    private fun viewInvoiceTransactionData(data: InvoiceTransactionData) {
        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            type = data.contentType.key
            // setDataAndType sets both values together; setting only the data afterwards would
            // clear the type already assigned.
            setDataAndType(FileProvider.getUriForFile(this@InvoiceDetailsActivity, File(data.filePath)), type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        when {
            // Opens directly when an app can handle the type; otherwise HTML opens in the in-app
            // browser from a file URI, and other types fall back to a chooser.
            null != viewIntent.resolveActivity(packageManager) -> startActivity(viewIntent)
            else -> when (data.contentType) {
                ContentType.HTML -> {
                    // Title is the transaction type label followed by the document number,
                    // separated by a space.
                    val title = "${string(data.transactionType.titleResId)} ${data.documentNumber}"
                    val uri = Uri.fromFile(File(data.filePath))

                    startActivity(newBrowserIntent(this@InvoiceDetailsActivity, title, uri))
                }
                else -> startActivity(Intent.createChooser(viewIntent, null))
            }
        }
    }

    companion object {
        private const val EXTRA_INVOICE = "invoice"
        private const val EXTRA_AVTALEGIRO_STATUS = "avtalegiro_status"
        private const val EXTRA_NETS_PAYMENT_TYPE = "nets_payment_type"
        /**
         * Matched in onActivityResult to recognise the AvtaleGiro setup result.
         */
        private const val REQUEST_CODE_SETUP_AVTALEGIRO = 100

        /**
         * Result codes the caller compares against to tell a Vipps payment request from a returned
         * AvtaleGiro status.
         */
        const val RESULT_CODE_PAY_WITH_VIPPS_REQUESTED = 200
        const val RESULT_CODE_AVTALEGIRO_STATUS = 201

        /**
         * Stores the invoice under EXTRA_INVOICE, the key getInvoice reads it back from.
         */
        fun getStartIntent(context: Context, invoice: Invoice): Intent {
            return Intent(context, InvoiceDetailsActivity::class.java).apply {
                putExtra(EXTRA_INVOICE, invoice)
            }
        }

        fun getInvoice(bundle: Bundle?): Invoice? {
            return bundle?.getSerializableTyped(EXTRA_INVOICE)
        }

        fun getAvtaleGiroStatus(bundle: Bundle?): AvtaleGiroStatus? {
            // A missing key yields null; a value of another type makes the cast throw.
            return bundle?.getSerializable(EXTRA_AVTALEGIRO_STATUS) as AvtaleGiroStatus?
        }

        /**
         * Reads the value onActivityResult stored under EXTRA_NETS_PAYMENT_TYPE, which may be
         * null.
         */
        fun getNetsPaymentType(bundle: Bundle?): NetsPaymentType? {
            return bundle?.getSerializable(EXTRA_NETS_PAYMENT_TYPE) as NetsPaymentType?
        }
    }
}
