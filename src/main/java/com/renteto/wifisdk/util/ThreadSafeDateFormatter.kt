/*
 * Gives each thread its own SimpleDateFormat, built on first use from the constructor's pattern,
 * locale, time zone and symbols. SimpleDateFormat keeps mutable state, so sharing one instance
 * across threads is not safe. parse and both format overloads go through the calling thread's
 * copy.
 */
package com.renteto.wifisdk.util

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ThreadSafeDateFormatter(
    private val pattern: String,
    private val locale: Locale? = null,
    private val tz: TimeZone? = null,
    private val symbols: DateFormatSymbols? = null) {

    companion object {
        val GMT: TimeZone = TimeZone.getTimeZone("GMT")
    }

    private val formatter = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            // A null locale takes the default as it stands when each thread first uses the
            // formatter.
            val localeToUse = locale ?: Locale.getDefault()
            return SimpleDateFormat(pattern, localeToUse).apply {
                tz?.let { timeZone = it }
                symbols?.let { dateFormatSymbols = it }
            }
        }
    }

    /**
     * Throws ParseException when str does not match pattern.
     */
    fun parse(str: String) = formatter.get()!!.parse(str)

    fun format(date: Date): String = formatter.get()!!.format(date)

    fun format(date: Long) = format(Date(date))
}
