/*
 * Reads a Serializable from a Bundle, returning null when it is missing or of another type.
 */
package no.welrolin.selfservice.ui.extensions

import android.os.Bundle

import java.io.Serializable

inline fun <reified T : Serializable> Bundle.getSerializableTyped(key: String?): T? {
    return getSerializable(key) as? T
}
