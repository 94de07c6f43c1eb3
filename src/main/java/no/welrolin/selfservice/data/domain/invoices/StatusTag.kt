/*
 * Tags an invoice can carry in statusTags, each with a lowercase key.
 */
package no.welrolin.selfservice.data.domain.invoices

enum class StatusTag(val key: String) {
    VIPPS("vipps"),
    AVTALEGIRO("avtalegiro"),
    VIPPS_PAYMENT_PROCESSING("vipps_payment_processing")
}
