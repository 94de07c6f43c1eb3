/*
 * Signup outcomes, each found by comparing its key case-insensitively with a callback's status
 * parameter.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro

enum class AvtaleGiroStatus(val key: String) {
    OK("ok"),
    ERROR("error"),
    PRINT("print"),
    CANCEL("cancel")
}
