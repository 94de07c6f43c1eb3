/*
 * Kinds of invoice list rows, each carrying a distinct integer value.
 */
package no.welrolin.selfservice.ui.screens.invoices.list

enum class AdapterItemType(val value: Int) {
    HEADER(1),
    INVOICE(2),
    SETUP_AVTALEGIRO_PROMPT(3)
}
