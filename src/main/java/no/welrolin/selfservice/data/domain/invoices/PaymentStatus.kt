/*
 * The payment states an invoice can be in, each with a lowercase key.
 */
package no.welrolin.selfservice.data.domain.invoices

enum class PaymentStatus(val key: String) {
    FULLY_PAID("fully_paid"),
    PARTIALLY_PAID("partially_paid"),
    UNPAID("unpaid");
}
