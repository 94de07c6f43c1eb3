package no.welrolin.selfservice.ui.extensions

import android.os.Handler

/**
 * Action launcher for handler that repeats the action every [period] millis.
 * Starts action only when input changes to true, and keeps action running while input is true.
 */
inline fun Handler.periodicAction(period: Long, crossinline action: () -> Unit) = object : Runnable {
    // Reschedules itself after each run until removed from the handler.
    override fun run() {
        action()
        postDelayed(this, period)
    }
}.let { runnable ->
    var isActionScheduled = false
    // Returns a switch: true while already running only delays the next run by a full period,
    // false stops it.
    return@let { value: Boolean ->
        removeCallbacks(runnable)
        if (value) {
            if (isActionScheduled) {
                postDelayed(runnable, period)
            } else {
                post(runnable)
            }
        }
        isActionScheduled = value
        Unit
    }
}
