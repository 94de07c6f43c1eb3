package no.welrolin.selfservice.data.extensions

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Calendar days from [other] to this date, by local date and not by time of day: negative when
 * this date falls on an earlier day than [other], 0 on the same day.
 */
fun Date.compareDaysCount(other: Date): Int {
    // Rounding between the noons of the two days keeps a daylight-saving hour from moving the count.
    return Math.round((noonOf(this) - noonOf(other)).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
}

/**
 * Uses the device's default time zone. For example, 23:30 and 00:30 on the next day give noons 24
 * h apart, so the count is 1.
 */
private fun noonOf(date: Date): Long = Calendar.getInstance().run {
    time = date
    set(Calendar.HOUR_OF_DAY, 12)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    timeInMillis
}
