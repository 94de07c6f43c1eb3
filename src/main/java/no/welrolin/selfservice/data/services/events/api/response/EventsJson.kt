/*
 * Wraps the events response: data leads to customerLink, which holds the event list. Every level
 * is nullable, so callers must null-check each step.
 */
package no.welrolin.selfservice.data.services.events.api.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import no.welrolin.selfservice.data.services.events.EventsDateTimeDeserializer

class EventsJson {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("customerLink")
        var customerLink: CustomerLink? = null
    }

    class CustomerLink {
        @SerializedName("customerEvents")
        var customerEvents: List<EventJson>? = null

        /**
         * Parsed the same way as the event timestamps.
         */
        @JsonAdapter(EventsDateTimeDeserializer::class)
        @SerializedName("serverDateTime")
        var serverDateTime: Long? = null
    }
}
