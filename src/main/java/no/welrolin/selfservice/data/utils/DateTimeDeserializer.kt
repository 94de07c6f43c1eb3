/*
 * Gson deserializer that turns a date string in the given pattern into epoch milliseconds, parsed
 * by a per-thread formatter in UTC by default.
 */
package no.welrolin.selfservice.data.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

open class DateTimeDeserializer(pattern: String) : JsonDeserializer<Long> {

    private val formatter = ThreadSafeDateFormat(pattern)

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Long {
        // A string that doesn't match the pattern makes parse throw ParseException.
        return formatter.parse(json?.asString).time
    }
}
