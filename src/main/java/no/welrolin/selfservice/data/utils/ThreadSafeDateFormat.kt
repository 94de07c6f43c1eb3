/*
 * SimpleDateFormat keeps mutable state, so each thread lazily gets its own instance built from the
 * pattern, locale and time zone, which default to the device locale and UTC.
 */
package no.welrolin.selfservice.data.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class ThreadSafeDateFormat(
    private val pattern: String,
    private val locale: Locale = Locale.getDefault(),
    private val timeZone: TimeZone = TimeZone.getTimeZone("UTC")
) {

    private val format = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat(pattern, locale).apply {
                // The labelled reference takes the constructor's time zone, not the
                // SimpleDateFormat property being assigned.
                timeZone = this@ThreadSafeDateFormat.timeZone
            }
        }
    }

    fun parse(value: String?): Date = format.get()!!.parse(value)

    fun format(value: Any?): String = format.get()!!.format(value)
}
