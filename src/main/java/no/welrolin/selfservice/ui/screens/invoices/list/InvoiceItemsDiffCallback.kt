/*
 * DiffUtil callback that compares old and new invoice list rows so a RecyclerView adapter can
 * apply minimal updates. areItemsTheSame first requires the two rows to have the same type. It
 * then matches invoice rows by invoice number and other rows by full equality. areContentsTheSame
 * uses full equality for every type and passes the result to a logContentsCheck overload before
 * returning it.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

import androidx.recyclerview.widget.DiffUtil
import no.welrolin.selfservice.ui.screens.invoices.list.AdapterItemType.HEADER
import no.welrolin.selfservice.ui.screens.invoices.list.AdapterItemType.INVOICE
import no.welrolin.selfservice.ui.screens.invoices.list.AdapterItemType.SETUP_AVTALEGIRO_PROMPT

private val TAG = "InvoiceItemsDiffCallback"

class InvoiceItemsDiffCallback(
        private val oldItems: List<AdapterItem>,
        private val newItems: List<AdapterItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Guards the casts below; without it, casting a header row to InvoiceItem would throw
        // ClassCastException.
        if (oldItem.type != newItem.type) {
            return false
        }

        return when (oldItem.type) {
            HEADER -> oldItem == newItem
            // Identity is the invoice number alone. An invoice whose amount changed but whose
            // number is unchanged counts as the same item, so areContentsTheSame then reports
            // false and the row is rebound in place rather than removed and reinserted.
            INVOICE -> (oldItem as InvoiceItem).invoice.number == (newItem as InvoiceItem).invoice.number
            SETUP_AVTALEGIRO_PROMPT -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // DiffUtil calls this only for pairs where areItemsTheSame returned true, so both rows
        // share a type and the casts below hold.
        return when (oldItem.type) {
            HEADER -> {
                val contentsTheSame = oldItem == newItem
                logContentsCheck(oldItem as HeaderItem, newItem as HeaderItem, contentsTheSame)
                contentsTheSame
            }
            INVOICE -> {
                val contentsTheSame = oldItem == newItem
                logContentsCheck(newItem as InvoiceItem, contentsTheSame)
                contentsTheSame
            }
            SETUP_AVTALEGIRO_PROMPT -> {
                val contentsTheSame = oldItem == newItem
                logContentsCheck(contentsTheSame)
                contentsTheSame
            }
        }
    }

    private fun logContentsCheck(oldHeaderItem: HeaderItem, newHeaderItem: HeaderItem, contentsTheSame: Boolean) {
    }

    private fun logContentsCheck(newInvoiceItem: InvoiceItem, contentsTheSame: Boolean) {
    }

    private fun logContentsCheck(contentsTheSame: Boolean) {
    }

}
