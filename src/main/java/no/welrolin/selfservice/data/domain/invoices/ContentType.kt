/*
 * Pairs each document MIME type with its matching file suffix.
 */
package no.welrolin.selfservice.data.domain.invoices

enum class ContentType(val key: String, val fileSuffix: String) {
    HTML("text/html", ".html"),
    PDF("application/pdf", ".pdf");
}
