/*
 * Minimal value wrapper: empty() holds null, of() throws NullPointerException on null via
 * requireNonNull, and isEmpty checks for null.
 */
package no.welrolin.selfservice.data.utils

import java.util.Objects

class Optional<T> private constructor(val value: T?) {

    val isEmpty: Boolean
        get() = value == null

    companion object {

        fun <T> empty(): Optional<T> {
            return Optional(null)
        }

        fun <T> of(value: T?): Optional<T> {
            return Optional(Objects.requireNonNull(value))
        }
    }
}
