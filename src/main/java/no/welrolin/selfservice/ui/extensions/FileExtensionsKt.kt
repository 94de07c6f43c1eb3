/*
 * Infers a content type from a file's name suffix, ignoring case. HTML is tested before PDF, and
 * any other suffix gives null.
 */
package no.welrolin.selfservice.ui.extensions

import java.io.File

import no.welrolin.selfservice.data.domain.invoices.ContentType
import no.welrolin.selfservice.data.domain.invoices.ContentType.HTML
import no.welrolin.selfservice.data.domain.invoices.ContentType.PDF

val File.contentType: ContentType?
    get() {
        val name = name
        return when {
            name.endsWith(HTML.fileSuffix, true) -> HTML
            name.endsWith(PDF.fileSuffix, true) -> PDF
            else -> null
        }
    }
