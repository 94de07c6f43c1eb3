/*
 * Holds one invoice's amounts, dates, payment and reminder status, tags and optional transactions,
 * and implements Serializable so it can be passed whole.
 */
package no.welrolin.selfservice.data.domain.invoices

import java.io.Serializable
import java.util.Date

/**
 * invoiceFormat, documentInformation and transactions are nullable, so readers must handle their
 * absence.
 */
data class Invoice(
    val number: String,
    val kid: String,
    val issuedAmount: Double,
    val paidAmount: Double,
    val remainingAmount: Double,
    val invoiceFormat: InvoiceFormat?,
    val issueDate: Date,
    val dueDate: Date,
    val paymentStatus: PaymentStatus,
    val reminderStatus: ReminderStatus,
    val statusTags: List<StatusTag>,
    val accountNumber: String,
    val dueDaysCount: Int,
    val isOverdue: Boolean,
    val documentInformation: String?,
    val transactions: List<InvoiceTransaction>?
) : Serializable
