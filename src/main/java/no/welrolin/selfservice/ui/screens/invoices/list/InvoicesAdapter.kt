/*
 * Feeds a RecyclerView with a mixed list of header rows, invoice rows and a setup prompt row, each
 * given its own view holder by the item's type value. The owner computes a DiffUtil result and
 * passes it with the new list to setItems, which swaps the list and dispatches the changes, while
 * clearItems empties it. Invoice rows are bound by choosing which pay buttons, amount and colored
 * status text to show from the invoice's payment status, reminder status, tags and due days.
 * Clicks go through listeners shared by all rows, which read the invoice from a view tag set
 * during binding and forward it to Callbacks.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.PaymentStatus
import no.welrolin.selfservice.data.domain.invoices.ReminderStatus
import no.welrolin.selfservice.data.domain.invoices.StatusTag
import no.welrolin.selfservice.databinding.InvoicesListItemHeaderBinding
import no.welrolin.selfservice.databinding.InvoicesListItemInvoiceBinding
import no.welrolin.selfservice.databinding.InvoicesListItemSetupAvtalegiroPromptBinding
import no.welrolin.selfservice.ui.extensions.color
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.invoices.InvoiceFormatter
import no.welrolin.selfservice.ui.utils.Formatters

class InvoicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by the owner; while it is null every click listener below does nothing.
     */
    var callbacks: Callbacks? = null
    private var items: List<AdapterItem>? = null
    private val format = InvoiceFormatter()
    /**
     * One listener instance serves every invoice row, so the invoice comes from the R.id.tag_item
     * tag that bindInvoice writes; recycled rows thus report the invoice they currently show.
     */
    private val itemClickListener = View.OnClickListener { v: View? ->
        val item = v?.getTag(R.id.tag_item)
        if (item != null && item is Invoice) {
            callbacks?.onInvoiceClick(item)
        }
    }
    private val payVippsClickListener = View.OnClickListener { v: View? ->
        val item = v?.getTag(R.id.tag_item)
        if (item != null && item is Invoice) {
            callbacks?.onPayWithVippsClick(item)
        }
    }
    /**
     * The prompt row carries no data, so these listeners read no tag.
     */
    private val setupAvtaleGiroPromptClickListener = View.OnClickListener { callbacks?.onSetupAvtalegiroPromptClick() }
    private val setupAvtaleGiroPromptHideClickListener = View.OnClickListener { callbacks?.onSetupAvtalegiroPromptHideClick() }

    /**
     * The diff result must describe the change from the previous list to newItems; items is
     * replaced before dispatching so the adapter already reports the new count when the change
     * events arrive.
     */
    fun setItems(newItems: List<AdapterItem>, diffResult: DiffUtil.DiffResult) {
        this.items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    fun clearItems() {
        items = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType only ever comes from getItemViewType as some item's type.value, so the lookup
        // finds an entry and the non-null assertion holds.
        when (AdapterItemType.values().find { v -> v.value == viewType }!!) {
            AdapterItemType.HEADER -> {
                val vb = InvoicesListItemHeaderBinding.inflate(inflater, parent, false)
                return InvoicesHeaderViewHolder(vb)
            }
            AdapterItemType.INVOICE -> {
                val vb = InvoicesListItemInvoiceBinding.inflate(inflater, parent, false)
                return InvoiceViewHolder(vb).apply {
                    binding.root.setOnClickListener(itemClickListener)
                    binding.buttonPayVipps.setOnClickListener(payVippsClickListener)
                }
            }
            AdapterItemType.SETUP_AVTALEGIRO_PROMPT -> {
                val vb =
                    InvoicesListItemSetupAvtalegiroPromptBinding
                        .inflate(inflater, parent, false)
                return SetupAvtaleGiroPromptViewHolder(vb).apply {
                    binding.root.setOnClickListener(setupAvtaleGiroPromptClickListener)
                    binding.buttonClose.setOnClickListener(setupAvtaleGiroPromptHideClickListener)
                }
            }
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on the holder having been created in onCreateViewHolder for the
        // same type as the item now at this position.
        val itemType = AdapterItemType.values().find { v -> v.value == getItemViewType(position) }
        val item = items!![position]

        when (itemType) {
            AdapterItemType.HEADER -> bindHeader((vh as InvoicesHeaderViewHolder).binding, (item as HeaderItem).title)
            AdapterItemType.INVOICE -> bindInvoice((vh as InvoiceViewHolder).binding, (item as InvoiceItem).invoice)
            AdapterItemType.SETUP_AVTALEGIRO_PROMPT -> {
                // nothing to bind
            }
            null -> {
                // unknown view type
            }
        }
    }

    override fun getItemCount(): Int {
        // Returning 0 for a null list keeps RecyclerView from calling getItemViewType or
        // onBindViewHolder, which index items without a null check.
        return if (this.items != null) this.items!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = items!![position]
        return item.type.value
    }

    private fun bindHeader(bindings: InvoicesListItemHeaderBinding, title: String) {
        bindings.textTitle.text = title
    }

    private fun bindInvoice(bindings: InvoicesListItemInvoiceBinding, invoice: Invoice) {
        val context = bindings.root.context

        // Tags are set before any early return so both click listeners always resolve the invoice
        // now bound to this recycled row.
        bindings.root.setTag(R.id.tag_item, invoice)
        bindings.buttonPayVipps.setTag(R.id.tag_item, invoice)

        bindings.textTitle.text = format.formatTitle(context, invoice)
        bindings.textSubtitle.text = context.string(R.string.invoice_number).format(invoice.number)

        // Set defaults first
        bindings.viewGroupPayButtons.visibility = View.GONE
        // Holders are reused across invoices, so these resets clear buttons, colors and visibility
        // left by the previously bound invoice; without them a fully paid row could keep another
        // row's pay button.
        bindings.buttonPayVipps.visibility = View.GONE
        bindings.buttonPayAvtalegiro.visibility = View.GONE
        bindings.buttonPayVipps.setTextColor(context.color(android.R.color.white))
        bindings.progressBarPay.visibility = View.GONE
        bindings.textAmount.visibility = View.VISIBLE

        // Payment status

        if (invoice.paymentStatus == PaymentStatus.FULLY_PAID) {
            // A fully paid row shows the paid amount, hides the status text and returns with every
            // pay button still hidden from the defaults.
            bindings.textAmount.text = format.formatCurrency(invoice.paidAmount)
            bindings.textStatus.visibility = View.GONE
            return
        }

        // INKASSO is checked first and outranks any tag; the amount becomes INVISIBLE rather than
        // GONE, so its space in the layout stays.
        if (invoice.reminderStatus == ReminderStatus.INKASSO) {
            bindings.buttonPayVipps.visibility = View.VISIBLE
            bindings.viewGroupPayButtons.visibility = View.VISIBLE
            bindings.textAmount.visibility = View.INVISIBLE
        } else
            if (invoice.statusTags.find { t -> t == StatusTag.AVTALEGIRO } != null) {
                // abs ignores the sign of dueDaysCount, so an overdue invoice with dueDaysCount -7
                // or 7 gets the Vipps button, while one at 4, or any invoice not overdue, keeps
                // the AvtaleGiro button.
                if (!invoice.isOverdue || abs(invoice.dueDaysCount) < 5) {
                    bindings.buttonPayAvtalegiro.visibility = View.VISIBLE
                } else {
                    // If AvtaleGiro is overdue 5 days or more, we show Vipps instead
                    bindings.buttonPayVipps.visibility = View.VISIBLE
                }

                bindings.viewGroupPayButtons.visibility = View.VISIBLE
            } else if (invoice.statusTags.find { t -> t == StatusTag.VIPPS } != null) {
                // Only reached without INKASSO and without an AVTALEGIRO tag, so an invoice tagged
                // with both AVTALEGIRO and VIPPS follows the AvtaleGiro rule.
                bindings.buttonPayVipps.visibility = View.VISIBLE
                bindings.viewGroupPayButtons.visibility = View.VISIBLE
            }

        // Color priority is INKASSO, then overdue or due today (dueDaysCount 0), then partially
        // paid, then plain due; a processing payment overrides all of them below.
        var statusColorRes: Int
        statusColorRes = if (invoice.reminderStatus == ReminderStatus.INKASSO) {
            // debt collection
            R.color.invoice_payment_debt_collection
        } else if (invoice.isOverdue || invoice.dueDaysCount == 0) {
            // due today or overdue
            R.color.invoice_payment_overdue
        } else {
            if (invoice.paymentStatus == PaymentStatus.PARTIALLY_PAID) {
                R.color.invoice_payment_due_partially_paid
            } else {
                R.color.invoice_payment_due
            }
        }

        // Hides the whole button group whichever button an earlier branch chose.
        if (invoice.statusTags.find { t -> t == StatusTag.VIPPS_PAYMENT_PROCESSING } != null) {
            bindings.viewGroupPayButtons.visibility = View.GONE

            statusColorRes = R.color.invoice_payment_in_progress
        }

        // Unpaid rows show what is still owed, unlike fully paid rows, which show the paid amount.
        bindings.textAmount.text = format.formatCurrency(invoice.remainingAmount)

        bindings.textStatus.visibility = View.VISIBLE
        if (invoice.reminderStatus == ReminderStatus.INKASSO) {
            bindings.textStatus.setText(R.string.debt_collection)
        } else {
            bindings.textStatus.text = Formatters.formatInvoicePaymentStatusForList(invoice)
        }

        // Applied last so the processing color override above takes effect.
        bindings.textStatus.setTextColor(bindings.root.context.color(statusColorRes))
    }

    /**
     * Implemented by the adapter's owner; the shared listeners call these methods only for rows
     * whose click targets were wired in onCreateViewHolder.
     */
    interface Callbacks {
        fun onInvoiceClick(invoice: Invoice)

        fun onPayWithVippsClick(invoice: Invoice)

        fun onSetupAvtalegiroPromptClick()

        fun onSetupAvtalegiroPromptHideClick()
    }

    /**
     * Each holder only keeps its binding; onBindViewHolder casts by view type, so each type must
     * keep pairing with the holder created for it.
     */
    private class InvoiceViewHolder(val binding: InvoicesListItemInvoiceBinding) : RecyclerView.ViewHolder(binding.root)

    private class InvoicesHeaderViewHolder(val binding: InvoicesListItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    private class SetupAvtaleGiroPromptViewHolder(val binding: InvoicesListItemSetupAvtalegiroPromptBinding) : RecyclerView.ViewHolder(binding.root)
}
