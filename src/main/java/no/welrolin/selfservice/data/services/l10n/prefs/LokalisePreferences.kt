/*
 * Keeps the Lokalise bundle version in the "lokalise" preferences through a BasePreferences String
 * property, and repairs the stored value's type once when constructed.
 */
package no.welrolin.selfservice.data.services.l10n.prefs

import android.content.Context

import com.google.gson.Gson

import no.welrolin.selfservice.data.services.base.prefs.BasePreferences

private const val KEY_BUNDLE_VERSION = "bundle_version"

class LokalisePreferences(context: Context, gson: Gson) : BasePreferences(context, gson, "lokalise") {

    private val bundleVersionProperty = property<String>(KEY_BUNDLE_VERSION)

    var bundleVersion by bundleVersionProperty

    init {
        // Older installations may have stored the bundle version as a Long
        fixBundleVersionProperty()
    }

    private fun fixBundleVersionProperty() {
        try {
            // Reading as a String throws ClassCastException when a Long is stored.
            bundleVersion
        } catch (e: ClassCastException) {
            // Writing the Long's text back replaces the old entry, so later reads succeed; if
            // getLongSilently gives null, null is stored.
            bundleVersion = getLongSilently(KEY_BUNDLE_VERSION)?.toString()
        }
    }
}
