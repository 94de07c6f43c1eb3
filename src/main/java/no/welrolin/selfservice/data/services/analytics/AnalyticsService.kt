/*
 * Sends a Firebase Analytics event. The event name and the parameter keys come from the value
 * strings of Event and Param, and the parameter map is turned into a Bundle first.
 */
package no.welrolin.selfservice.data.services.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import no.welrolin.selfservice.data.domain.analytics.Event
import no.welrolin.selfservice.data.domain.analytics.Param

fun FirebaseAnalytics.logEvent(event: Event, params: Map<Param, Any?>) {
    this.logEvent(event.value, params.toBundle())
}

private fun Map<Param, Any?>.toBundle(): Bundle {
    val bundle = Bundle()
    // Only String, Long and Boolean values are put into the bundle; null and values of any other
    // type, Int included, are left out without error.
    this.forEach { (param, value) ->
        when (value) {
            is String -> bundle.putString(param.value, value)
            is Long -> bundle.putLong(param.value, value)
            is Boolean -> bundle.putBoolean(param.value, value)
        }
    }
    return bundle
}
