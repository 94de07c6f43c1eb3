/*
 * Sets up the Lokalise SDK on construction, saves each translation bundle version the SDK
 * broadcasts into LokalisePreferences, and looks up strings by key. Failed lookups are reported to
 * Firebase Analytics along with that saved bundle version, so the receiver's writes feed later
 * reports. wrap and unWrap pair LokaliseContextFixed with the context it was built from.
 */
package no.welrolin.selfservice.data.services.l10n

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.google.firebase.analytics.FirebaseAnalytics
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseResources

import no.welrolin.selfservice.data.BuildConfig
import no.welrolin.selfservice.data.domain.analytics.Event
import no.welrolin.selfservice.data.domain.analytics.Param
import no.welrolin.selfservice.data.services.analytics.logEvent
import no.welrolin.selfservice.data.services.l10n.prefs.LokalisePreferences

private const val LOKALISE_SDK_TOKEN = "YOUR_LOKALISE_SDK_TOKEN"
private const val LOKALISE_PROJECT_ID = "YOUR_LOKALISE_PROJECT_ID"

class LokaliseService(context: Context,
                      private val prefs: LokalisePreferences,
                      private val analytics: FirebaseAnalytics) {

    /** Created lazily on first access */
    private val resources: LokaliseResources by lazy { LokaliseResources(context) }

    init {
        // Register for translation updates
        val bundleVersionNewExtra = "bundle_version_new"

        // Registered before Lokalise.init and updateTranslations, so a broadcast from that first
        // fetch can reach the receiver.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra gives 0, which is saved as "0"; the number is saved as text to
                // match the String preference.
                prefs.bundleVersion = intent.getLongExtra(bundleVersionNewExtra, 0).toString()
            }
        }, IntentFilter("com.lokalise.sdk.TRANSLATIONS_UPDATED"))

        Lokalise.init(context, LOKALISE_SDK_TOKEN, LOKALISE_PROJECT_ID)
        Lokalise.setPreRelease(BuildConfig.LOKALISE_IS_PRE_RELEASE)
        Lokalise.updateTranslations()
    }

    /** See [com.lokalise.sdk.LokaliseContextWrapper.wrap] */
    fun wrap(context: Context): Context {
        return LokaliseContextFixed(context)
    }

    /** Returns the original context if [context] was created by [wrap] */
    fun unWrap(context: Context): Context {
        // Removes just one layer: for wrap(wrap(c)), the result is wrap(c), not c; any other
        // context comes back unchanged.
        return if (context is LokaliseContextFixed) {
            context.origContext
        } else {
            context
        }
    }

    /**
     * Event [Event.LOKALISE_KEY_MISSING] is logged if key is missing
     */
    fun getString(key: String): String? {
        // Any exception during lookup becomes null, so a thrown error and a missing key both
        // produce the same event and a null result.
        val value = try { resources.getString(key) } catch (e: Throwable) { null }

        // The event uses the last saved bundle version, so it shows which translation bundle
        // lacked the key.
        if (value == null) {
            analytics.logEvent(Event.LOKALISE_KEY_MISSING, mapOf(
                    Param.KEY_NAME to key,
                    Param.PLATFORM to "Android",
                    Param.BUNDLE_VERSION to prefs.bundleVersion
            ))
        }

        return value
    }
}
