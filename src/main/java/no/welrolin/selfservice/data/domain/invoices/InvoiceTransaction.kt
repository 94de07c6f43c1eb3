/*
 * A single transaction on an invoice, as held in Invoice.transactions.
 */
package no.welrolin.selfservice.data.domain.invoices

import java.io.Serializable
import java.util.Date

/**
 * documentNumber is nullable, unlike in InvoiceTransactionData.
 */
data class InvoiceTransaction(
    val isDocumentAvailable: Boolean,
    val documentNumber: String?,
    val amount: Double,
    val date: Date,
    val type: TransactionType
) : Serializable
