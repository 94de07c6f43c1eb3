/*
 * Gson fills this from a response that holds one invoice under "invoice" together with the server
 * time string.
 */
package no.welrolin.selfservice.data.services.invoices.api.response

import com.google.gson.annotations.SerializedName

data class InvoiceResult(
        @SerializedName("serverDateTime")
        val serverDateTime : String,
        @SerializedName("invoice")
        val jsonInvoice : JsonInvoice
)
