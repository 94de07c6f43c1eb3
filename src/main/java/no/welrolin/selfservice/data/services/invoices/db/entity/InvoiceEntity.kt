/*
 * Room row for one invoice in invoice_entity, keyed by its number, which also serves as the
 * BaseEntity id. Amounts and dates are stored alongside status keys and tags held as strings.
 */
package no.welrolin.selfservice.data.services.invoices.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import no.welrolin.selfservice.data.services.base.db.BaseEntity
import java.util.Date

/**
 * isDetailsLoaded marks whether serializedTransactions holds fetched details, and the DAO's merger
 * relies on the two fields staying together.
 */
@Entity(tableName = "invoice_entity")
data class InvoiceEntity(
        @PrimaryKey val number: String,
        val kid: String,
        val issuedAmount: Double,
        val paidAmount: Double,
        val remainingAmount: Double,
        val issueDate: Date,
        val dueDate: Date,
        val invoiceFormatKey: String?,
        val paymentStatusKey: String,
        val reminderStatusKey: String,
        val statusTags: String,
        val accountNumber: String,
        val dueDaysCount: Int,
        val isOverdue: Boolean,
        val isDetailsLoaded: Boolean,
        val documentInformation: String?,
        val serializedTransactions: String?
): BaseEntity {
    override val id: String
        get() = number
}
