/*
 * Reads the language string resource from the context again on each access.
 */
package no.welrolin.selfservice.data.services.l10n

import android.content.Context

import no.welrolin.selfservice.data.R

class LocaleService(private val context: Context) {
    val language: String get() = context.getString(R.string.language)
}
