/*
 * Describes one invoice as the API sends it, with amounts as Doubles and with dates, statuses and
 * tags kept as raw strings; any related transactions nest as JsonInvoiceTransaction entries.
 */
package no.welrolin.selfservice.data.services.invoices.api.response

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the body leave even non-null String properties null, because Gson sets fields
 * reflectively and skips Kotlin's null checks.
 */
data class JsonInvoice(
    @SerializedName("kid")
    val kid: String,
    @SerializedName("invoiceNumber")
    val number: String,
    @SerializedName("paymentStatus")
    val paymentStatus: String?,
    @SerializedName("issuedAmount")
    val issuedAmount: Double,
    @SerializedName("paidAmount")
    val paidAmount: Double,
    @SerializedName("remainingAmount")
    val remainingAmount: Double,
    @SerializedName("invoiceFormat")
    val invoiceFormat: String?,
    @SerializedName("issueDate")
    val issueDate: String?,
    @SerializedName("dueDate")
    val dueDate: String?,
    @SerializedName("reminderStatus")
    val reminderStatus: String?,
    @SerializedName("statusTags")
    val statusTags: String?,
    @SerializedName("accountNumber")
    val accountNumber: String,
    @SerializedName("documentInformation")
    val documentInformation: String,
    @SerializedName("relatedTransactions")
    val jsonTransactions : List<JsonInvoiceTransaction>?
)
