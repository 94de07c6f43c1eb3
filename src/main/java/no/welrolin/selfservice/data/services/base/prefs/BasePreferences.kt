/*
 * Gives subclasses typed, delegated access to one private SharedPreferences file. A subclass
 * declares fields with property<T>(key), and each Property reads and writes through the shared
 * wrapper. The wrapper stores String, Long and Boolean natively and anything else as Gson JSON.
 * Assigning null removes the key, and a key that is absent reads as null.
 */
package no.welrolin.selfservice.data.services.base.prefs

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.reflect.KProperty

abstract class BasePreferences(
        context: Context,
        gson: Gson,
        name: String
) {

    private val prefs = SharedPreferencesWrapper(context, gson, name)

    fun clear() {
        prefs.clear()
    }

    /**
     * Returns null instead of throwing when the key is absent or holds a value that cannot be read
     * as a long, such as a stored string.
     */
    fun getLongSilently(key: String): Long? {
        return try {
            prefs.get(key, Long::class.java)
        } catch (t: Throwable) {
            null
        }
    }

    fun remove(key: String) {
        prefs.remove(key)
    }

    /**
     * The reified TypeToken keeps generic arguments, such as a list's element type, so Gson can
     * rebuild the full type on read.
     */
    protected inline fun <reified T> property(key: String): Property<T> {
        val type = object : TypeToken<T>() {}.type
        return Property(key, type)
    }

    inner class Property<T>(private val key: String, private val type: Type) {

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = getValue()

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = setValue(value)

        private fun getValue(): T? {
            return prefs.get(key, type)
        }

        private fun setValue(value: T?) {
            when (value) {
                null -> prefs.remove(key)
                else -> prefs.set(key, value)
            }
        }
    }

    private class SharedPreferencesWrapper(
            context: Context,
            private val gson: Gson,
            name: String
    ) {
        /**
         * With name "user" the file is "<packageName>.user"; MODE_PRIVATE keeps it to this app.
         */
        private val prefs = context.getSharedPreferences("${context.packageName}.$name", Context.MODE_PRIVATE)

        fun <T> get(key: String, type: Type): T? {
            return if (prefs.contains(key)) {
                // A key must be read with the type it was written with: a value stored as JSON and
                // read as String comes back as raw JSON text. The defaults 0 and false never
                // surface because contains was checked first.
                when (type) {
                    String::class.java -> prefs.getString(key, null) as? T
                    // Primitive and boxed class objects are both compared because a reified
                    // Kotlin Long or Boolean token resolves to the boxed one.
                    Long::class.javaPrimitiveType, Long::class.javaObjectType -> prefs.getLong(key, 0) as? T
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> prefs.getBoolean(key, false) as? T
                    else -> gson.fromJson<T>(prefs.getString(key, null), type)
                }
            } else {
                null
            }
        }

        /**
         * Any type other than String, Long and Boolean, Int included, is stored as a JSON string
         * and can be read back only through the Gson branch of get.
         */
        fun <T : Any> set(key: String, value: T) {
            // The first apply is Kotlin's scope function that fills the editor. The trailing
            // apply() is the Editor call that updates memory at once and writes to disk in the
            // background.
            prefs.edit().apply {
                when (value) {
                    is String -> putString(key, value)
                    is Long -> putLong(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> putString(key, gson.toJson(value))
                }
            }.apply()
        }

        fun remove(key: String) {
            prefs.edit().remove(key).apply()
        }

        fun clear() {
            prefs.edit().clear().apply()
        }
    }
}
