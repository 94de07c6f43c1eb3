/*
 * Links a transaction's document to its content type and file path.
 */
package no.welrolin.selfservice.data.domain.invoices

import java.io.Serializable

/**
 * All fields are non-null here, including documentNumber.
 */
data class InvoiceTransactionData(
    val documentNumber: String,
    val transactionType: TransactionType,
    val contentType: ContentType,
    val filePath: String
) : Serializable
