/*
 * Pairs each transaction category with a fixed lowercase string key and an Android string resource
 * for its display title, so one constant carries both its text form and its label.
 */
package no.welrolin.selfservice.data.domain.invoices

import androidx.annotation.StringRes
import no.welrolin.selfservice.data.R

/**
 * Both properties are fixed per constant; this enum defines no lookup from a key string back to a
 * constant.
 */
enum class TransactionType(val key: String, @StringRes val titleResId: Int) {
    INVOICE(key = "invoice", titleResId = R.string.invoice_transaction_type_invoice),
    CREDIT_NOTE(key = "credit_note", titleResId = R.string.invoice_transaction_type_credit_note),
    PAYMENT(key = "payment", titleResId = R.string.invoice_transaction_type_payment),
    LATE_FEE(key = "late_fee", titleResId = R.string.invoice_transaction_type_late_fee),
    ROUNDING(key = "rounding", titleResId = R.string.invoice_transaction_type_rounding),
    AMORTIZATION(key = "amortization", titleResId = R.string.invoice_transaction_type_amortization),
    REFUND(key = "refund", titleResId = R.string.invoice_transaction_type_refund),

    UNKNOWN(key = "unknown", titleResId = R.string.invoice_transaction_type_unknown);
}
