/*
 * Turns dates into display strings using date and date-time patterns read from string resources.
 * Each SimpleDateFormat is built lazily on first use with the default locale at that moment, then
 * reused for later calls.
 */
package no.welrolin.selfservice.ui.screens.products

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import no.welrolin.selfservice.R
import no.welrolin.selfservice.ui.extensions.string

class ProductFormatter(context: Context) {

    private val dateFormat by lazy {
        SimpleDateFormat(context.string(R.string.date_format), Locale.getDefault())
    }
    private val dateTimeFormat by lazy {
        SimpleDateFormat(context.string(R.string.datetime_format), Locale.getDefault())
    }

    fun formatDate(date: Date): String = dateFormat.format(date)

    fun formatDateTime(date: Date): String = dateTimeFormat.format(date)
}
