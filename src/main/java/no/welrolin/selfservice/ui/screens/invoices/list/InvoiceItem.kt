/*
 * Invoice list row wrapping one Invoice; data class equality compares the wrapped invoice, which
 * the diff callback relies on.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

import no.welrolin.selfservice.data.domain.invoices.Invoice

data class InvoiceItem(
        val invoice: Invoice
) : AdapterItem() {
    override val type: AdapterItemType = AdapterItemType.INVOICE
}
