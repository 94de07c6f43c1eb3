/*
 * Turns dates and Event update ages into display strings, using fixed patterns in the default
 * locale. formatRelativeUpdatedDate picks minutes ago, one hour ago, hours ago, yesterday with a
 * time, or a full date and time from the milliseconds in Event.updatedFor.
 */
package no.welrolin.selfservice.ui.screens.events

import android.content.Context
import android.text.format.DateUtils.FORMAT_ABBREV_MONTH
import android.text.format.DateUtils.FORMAT_NO_MIDNIGHT
import android.text.format.DateUtils.FORMAT_NO_NOON
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_TIME
import android.text.format.DateUtils.formatDateTime

import java.text.SimpleDateFormat
import java.util.Locale.getDefault
import java.util.concurrent.TimeUnit

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.ui.extensions.plurals
import no.welrolin.selfservice.ui.extensions.string

class EventsFormatter(private val context: Context) {

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", getDefault())
    private val commitmentDateFormat = SimpleDateFormat("dd.MM.yyyy", getDefault())

    /**
     * DateFormat.format accepts a Date or a Number of epoch milliseconds and throws
     * IllegalArgumentException for any other type.
     */
    fun formatDate(date: Any): String = dateFormat.format(date)

    fun formatCommitmentDate(date: Any): String = commitmentDateFormat.format(date)

    fun formatRelativeUpdatedDate(event: Event): String = when {
        // Under one hour, whole minutes are shown, rounded down, so 59 seconds shows 0 minutes.
        event.updatedFor < 60 * 60 * 1000L -> {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(event.updatedFor).toInt()
            context.plurals(R.plurals.event_updated_n_minutes_ago, minutes).format(minutes)
        }
        // From one to two hours the text is fixed at one hour: 90 minutes, which is 5,400,000 ms,
        // shows 1 hour.
        event.updatedFor < 2 * 60 * 60 * 1000L -> {
            context.plurals(R.plurals.event_updated_n_hours_ago, 1).format(1)
        }
        (event.updatedFor / (24 * 60 * 60 * 1000L)).toInt() == 1 -> {
            context.string(R.string.event_updated_yesterday).format(
                formatDateTime(
                    context,
                    event.updatedAt,
                    FORMAT_SHOW_TIME or FORMAT_NO_NOON or FORMAT_NO_MIDNIGHT
                )
            )
        }
        // This branch is reached only for 2 up to 24 hours, because shorter ages matched above;
        // 5.5 hours truncates to 5.
        event.updatedFor < 24 * 60 * 60 * 1000L -> {
            val hours = TimeUnit.MILLISECONDS.toHours(event.updatedFor).toInt()
            context.plurals(R.plurals.event_updated_n_hours_ago, hours).format(hours)
        }
        else -> formatDateTime(
            context,
            event.updatedAt,
            FORMAT_SHOW_DATE or FORMAT_ABBREV_MONTH
        ) + ", " + formatDateTime(
            context,
            event.updatedAt,
            FORMAT_SHOW_TIME or FORMAT_NO_NOON or FORMAT_NO_MIDNIGHT
        )
    }
}
