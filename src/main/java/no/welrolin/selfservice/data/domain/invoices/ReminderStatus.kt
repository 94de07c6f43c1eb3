/*
 * The reminder stages an invoice can be in, each with a lowercase key.
 */
package no.welrolin.selfservice.data.domain.invoices

enum class ReminderStatus(val key: String) {
    NOT_REMINDED("not_reminded"),
    REMINDED("reminded"),
    INKASSO_WARNING("inkasso_warning"),
    INKASSO("inkasso");
}
