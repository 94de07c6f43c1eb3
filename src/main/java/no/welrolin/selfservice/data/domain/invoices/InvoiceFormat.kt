/*
 * Lists the invoice formats, where each key equals the constant's name.
 */
package no.welrolin.selfservice.data.domain.invoices

enum class InvoiceFormat(val key: String) {
    E_INVOICE("E_INVOICE"),
    EMAIL_INVOICE("EMAIL_INVOICE")
}
