/*
 * Holds one transaction linked to an invoice, read from that invoice's relatedTransactions array.
 */
package no.welrolin.selfservice.data.services.invoices.api.response

import com.google.gson.annotations.SerializedName

/**
 * Amount is the only non-null primitive here, so a missing amount key leaves it at 0.0 instead of
 * null.
 */
data class JsonInvoiceTransaction(
        @SerializedName("documentAvailable")
        val documentAvailable: Boolean?,
        @SerializedName("documentNumber")
        val documentNumber : String?,
        @SerializedName("amount")
        val amount : Double,
        @SerializedName("transactionDate")
        val transactionDate : String?,
        @SerializedName("transactionType")
        val transactionType : String?
)
