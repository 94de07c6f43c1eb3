/*
 * Converts Date fields to and from strings for Room, using a millisecond pattern with a literal
 * trailing Z. Because of @ProvidedTypeConverter, Room does not create this class itself, so an
 * instance must be added on the database builder.
 */
package no.welrolin.selfservice.data.services.base.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import java.util.Date
import no.welrolin.selfservice.data.utils.ThreadSafeDateFormat

@ProvidedTypeConverter
internal class TypeConverters {
    private val dateFormat = ThreadSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    /**
     * Null maps to null in both directions.
     */
    @TypeConverter
    fun stringToDate(value: String?): Date? = value?.let { dateFormat.parse(fixDate(it)) }

    @TypeConverter
    fun dateToString(value: Date?): String? = value?.let { dateFormat.format(it) }

    /**
     * Pads strings that lack milliseconds so they fit the pattern: "T10:15:30Z" becomes
     * "T10:15:30.000Z". Strings without a trailing Z, or that already contain a dot, pass through
     * unchanged.
     */
    private fun fixDate(value: String): String = when {
        value.endsWith("Z").not() || value.contains('.') -> value
        else -> "${value.removeSuffix("Z")}.000Z"
    }
}
