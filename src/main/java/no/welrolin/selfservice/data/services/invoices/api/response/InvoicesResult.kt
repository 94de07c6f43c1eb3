/*
 * Gson fills this from a list response, reading the invoiceList array into jsonInvoices next to
 * the server time string.
 */
package no.welrolin.selfservice.data.services.invoices.api.response

import com.google.gson.annotations.SerializedName

data class InvoicesResult(
        @SerializedName("serverDateTime")
        val serverDateTime : String,
        @SerializedName("invoiceList")
        val jsonInvoices : List<JsonInvoice>
)
