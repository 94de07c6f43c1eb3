/*
 * Turns invoice API responses into domain Invoice objects, and converts Invoice to and from the
 * database InvoiceEntity. On the API path, the response's server timestamp is parsed once, after
 * fixDate fills in missing milliseconds. Each JsonInvoice then goes to mapToInvoice(JsonInvoice,
 * Date), which matches enum keys case-insensitively, parses dates, computes due days against that
 * server time and maps the transactions. On the database path, mapToDbInvoice flattens enums to
 * keys, tags to a comma-joined string and transactions to JSON. mapToInvoice(InvoiceEntity)
 * reverses this and reuses the stored due-day values instead of recomputing them. Both date
 * formatters are fields shared by every call.
 */
package no.welrolin.selfservice.data.services.invoices

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import no.welrolin.selfservice.data.domain.invoices.Invoice
import no.welrolin.selfservice.data.domain.invoices.InvoiceFormat
import no.welrolin.selfservice.data.domain.invoices.InvoiceTransaction
import no.welrolin.selfservice.data.domain.invoices.PaymentStatus
import no.welrolin.selfservice.data.domain.invoices.ReminderStatus
import no.welrolin.selfservice.data.domain.invoices.StatusTag
import no.welrolin.selfservice.data.domain.invoices.TransactionType
import no.welrolin.selfservice.data.extensions.compareDaysCount
import no.welrolin.selfservice.data.services.invoices.api.response.InvoiceResult
import no.welrolin.selfservice.data.services.invoices.api.response.InvoicesResult
import no.welrolin.selfservice.data.services.invoices.api.response.JsonInvoice
import no.welrolin.selfservice.data.services.invoices.api.response.JsonInvoiceTransaction
import no.welrolin.selfservice.data.services.invoices.db.entity.InvoiceEntity
import no.welrolin.selfservice.data.utils.ThreadSafeDateFormat

class InvoicesDataMapper(
    private val gson: Gson,
) {
    /**
     * The pattern requires exactly three millisecond digits, and the quoted 'Z' is matched as a
     * literal character, so inputs must pass through fixDate before parsing.
     */
    private val dateTimeFormatter = ThreadSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private val dateOnlyFormatter = ThreadSafeDateFormat("yyyy-MM-dd")

    fun mapToInvoices(from: InvoicesResult): List<Invoice> {
        // fixDate lets a timestamp ending in ":05Z" parse by turning it into ":05.000Z".
        val serverDateTime = dateTimeFormatter.parse(from.serverDateTime.fixDate())

        // Every invoice in the batch is measured against the same server moment, so their due-day
        // counts are consistent with one another.
        return from.jsonInvoices.map { mapToInvoice(it, serverDateTime) }
    }

    fun mapToInvoice(from: InvoiceResult): Invoice {
        val serverDateTime = dateTimeFormatter.parse(from.serverDateTime.fixDate())

        return mapToInvoice(from.jsonInvoice, serverDateTime)
    }

    /**
     * Throws a RuntimeException when the payment or reminder status is null or matches no enum
     * key, because equals with a null argument returns false.
     */
    @Suppress("ThrowsCount")
    fun mapToInvoice(from: JsonInvoice, serverDate: Date): Invoice {
        val paymentStatus = PaymentStatus.values().firstOrNull { it.key.equals(from.paymentStatus, true) }
            ?: throw RuntimeException("Payment status for invoice #${from.number} can't be null")
        val reminderStatus = ReminderStatus.values().firstOrNull { it.key.equals(from.reminderStatus, true) }
            ?: throw RuntimeException("Reminder status for invoice #${from.number} can't be null")

        // The format is optional, so an unknown or null key yields a null format instead of an
        // exception.
        val format = InvoiceFormat.values().firstOrNull { it.key.equals(from.invoiceFormat, true) }
        // Splits on commas without trimming and drops unmatched entries. For example, "a,b,x" with
        // "x" unknown gives two tags, and a null string gives an empty list.
        val tags = from.statusTags?.split(',')?.mapNotNull { tag ->
            StatusTag.values().firstOrNull { it.key.equals(tag, true) }
        } ?: emptyList()

        val issueDateDate = dateOnlyFormatter.parse(from.issueDate)
        val dueDateDate = dateOnlyFormatter.parse(from.dueDate)

        // Fully paid invoices get 0, so they are never overdue. Otherwise a negative count from
        // compareDaysCount is what marks the invoice overdue.
        val dueDaysCount = if (paymentStatus == PaymentStatus.FULLY_PAID) {
            0
        } else {
            dueDateDate.compareDaysCount(serverDate)
        }
        val isOverdue = dueDaysCount < 0

        return Invoice(
            number = from.number,
            kid = from.kid,
            issuedAmount = from.issuedAmount,
            paidAmount = from.paidAmount,
            remainingAmount = from.remainingAmount,
            invoiceFormat = format,
            issueDate = issueDateDate,
            dueDate = dueDateDate,
            paymentStatus = paymentStatus,
            reminderStatus = reminderStatus,
            statusTags = tags,
            accountNumber = from.accountNumber,
            dueDaysCount = dueDaysCount,
            isOverdue = isOverdue,
            documentInformation = from.documentInformation,
            transactions = mapToInvoiceTransactions(from.jsonTransactions),
        )
    }

    /**
     * A null input returns null, not an empty list. Mapped transactions are sorted ascending by
     * date.
     */
    fun mapToInvoiceTransactions(from: List<JsonInvoiceTransaction>?): List<InvoiceTransaction>? {
        return from?.map { mapToInvoiceTransaction(it) }
            ?.sortedBy { it.date }
    }

    @Suppress("ThrowsCount")
    fun mapToInvoiceTransaction(from: JsonInvoiceTransaction): InvoiceTransaction {
        // Throws when the transaction type is null or unknown. A null documentAvailable is treated
        // as false.
        val transactionType = TransactionType.values().firstOrNull { it.key.equals(from.transactionType, true) }
            ?: throw RuntimeException("Transaction type for document #${from.documentNumber} can't be null")

        return InvoiceTransaction(
            isDocumentAvailable = from.documentAvailable ?: false,
            documentNumber = from.documentNumber,
            amount = from.amount,
            date = dateOnlyFormatter.parse(from.transactionDate),
            type = transactionType,
        )
    }

    /**
     * The same isDetailsLoaded flag is stamped on every entity in the list.
     */
    fun mapToDbInvoices(
        from: List<Invoice>,
        isDetailsLoaded: Boolean,
    ): List<InvoiceEntity> {
        return from.map { mapToDbInvoice(it, isDetailsLoaded) }
    }

    fun mapToInvoices(from: List<InvoiceEntity>): List<Invoice> {
        return from.map { mapToInvoice(it) }
    }

    /**
     * Null transactions stay null rather than becoming "[]". The caller's isDetailsLoaded is
     * stored alongside the data.
     */
    fun mapToDbInvoice(from: Invoice, isDetailsLoaded: Boolean): InvoiceEntity {
        return InvoiceEntity(
            number = from.number,
            kid = from.kid,
            issuedAmount = from.issuedAmount,
            paidAmount = from.paidAmount,
            remainingAmount = from.remainingAmount,
            issueDate = from.issueDate,
            dueDate = from.dueDate,
            invoiceFormatKey = from.invoiceFormat?.key,
            paymentStatusKey = from.paymentStatus.key,
            reminderStatusKey = from.reminderStatus.key,
            statusTags = from.statusTags.joinToString(",") { it.key },
            accountNumber = from.accountNumber,
            dueDaysCount = from.dueDaysCount,
            isOverdue = from.isOverdue,
            isDetailsLoaded = isDetailsLoaded,
            documentInformation = from.documentInformation,
            serializedTransactions = from.transactions?.let { gson.toJson(it) },
        )
    }

    /**
     * The two !! operators make a stored status key that no longer matches an enum throw a
     * NullPointerException. dueDaysCount and isOverdue are returned as saved, not recomputed
     * against the current time.
     */
    fun mapToInvoice(from: InvoiceEntity): Invoice {
        val format = InvoiceFormat.values().firstOrNull { it.key.equals(from.invoiceFormatKey, true) }
        val paymentStatus = PaymentStatus.values().firstOrNull { it.key.equals(from.paymentStatusKey, true) }!!
        val reminderStatus = ReminderStatus.values().firstOrNull { it.key.equals(from.reminderStatusKey, true) }!!

        val tags = from.statusTags.split(',').mapNotNull { tag ->
            StatusTag.values().firstOrNull { it.key.equals(tag, true) }
        }

        val serializedTransactions = from.serializedTransactions
        val transactions = if (serializedTransactions != null) {
            // The anonymous TypeToken subclass captures the generic list type, so Gson builds
            // InvoiceTransaction elements instead of generic maps.
            gson.fromJson<List<InvoiceTransaction>?>(
                serializedTransactions,
                object : TypeToken<List<InvoiceTransaction>?>() {}.type,
            )
        } else {
            null
        }

        return Invoice(
            number = from.number,
            kid = from.kid,
            issuedAmount = from.issuedAmount,
            paidAmount = from.paidAmount,
            remainingAmount = from.remainingAmount,
            invoiceFormat = format,
            issueDate = from.issueDate,
            dueDate = from.dueDate,
            paymentStatus = paymentStatus,
            reminderStatus = reminderStatus,
            statusTags = tags,
            accountNumber = from.accountNumber,
            dueDaysCount = from.dueDaysCount,
            isOverdue = from.isOverdue,
            documentInformation = from.documentInformation,
            transactions = transactions,
        )
    }

    /**
     * Inserts ".000" before a trailing Z only when the string has no dot, so values already
     * carrying milliseconds pass through unchanged. As a member extension, it is only callable
     * within this class.
     */
    fun String.fixDate(): String {
        return if (endsWith("Z") && !contains('.')) {
            removeSuffix("Z") + ".000Z"
        } else {
            this
        }
    }
}
