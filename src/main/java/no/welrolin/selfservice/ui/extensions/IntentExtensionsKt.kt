/*
 * Reads a Serializable extra, returning null when it is missing or of another type.
 */
package no.welrolin.selfservice.ui.extensions

import android.content.Intent

import java.io.Serializable

inline fun <reified T : Serializable> Intent.getSerializableTypedExtra(key: String?): T? {
    return getSerializableExtra(key) as? T
}
