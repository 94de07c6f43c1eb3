/*
 * Stores the app's settings and session data in one private SharedPreferences file, with each
 * value exposed as a property that reads and writes its own key. Objects are saved as Gson JSON
 * strings, doubles as raw long bits, and timestamps as epoch milliseconds. When constructed, it
 * records the schema version (migrating if an older one is found), makes sure a session id exists,
 * and removes three fixed keys. Setting the access token or the invoice settings also records the
 * time of the change, and isAccessTokenExpired checks that time against a 15-minute window. clear
 * wipes the file, can restore the terms afterwards, and invalidates the push token.
 */
package no.welrolin.selfservice.data.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.TimeUnit
import no.welrolin.selfservice.data.domain.invoices.InvoiceSettings
import no.welrolin.selfservice.data.model.AccessToken
import no.welrolin.selfservice.data.model.Account
import no.welrolin.selfservice.data.services.terms.api.TermsJson
import no.welrolin.selfservice.push.PushServices

class AppPreferences(context: Context, val gson: Gson) {

    companion object {
        private const val LOG_TAG = "AppPreferences"

        private const val PREFS_NAME = "WelroLin"
        private const val PREFS_VERSION = 2

        private const val KEY_PREFS_VERSION = "prefs_version"
        private const val KEY_INSTANCE_ID = "instance_id"
        private const val KEY_USER_SESSION_ID = "user_session_id"
        private const val KEY_TERMS = "terms"
        private const val KEY_ACCEPTED_TERMS_VERSION = "accepted_terms_version"
        private const val KEY_ACCOUNT = "account"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_ENCRYPTED_PIN = "encrypted_pin"
        private const val KEY_INVOICE_SETTINGS = "invoice_settings"
        private const val KEY_ACCESS_TOKEN_LAST_UPDATED_TIMESTAMP = "access_token_last_updated_timestamp"
        private const val KEY_INVOICE_SETTINGS_LAST_UPDATED_TIMESTAMP = "invoice_settings_last_updated_timestamp"
        private const val KEY_SETUP_AVTALEGIRO_TIP_HIDDEN_SINCE_TIMESTAMP = "setup_avtalegiro_tip_hidden_since_timestamp"
        private const val KEY_LATEST_POST_NOTIFICATION_PERMISSION_PROMPT = "latest_notification_permission_prompt"

        /**
         * getInt returns this sentinel when no version has been stored, which separates a first
         * run from a file written under another schema version.
         */
        private const val NO_PREFS_VERSION = -1

        /**
         * 15 minutes, or 900,000 ms.
         */
        val ACCESS_TOKEN_EXPIRATION_TIME_MILLIS = TimeUnit.MINUTES.toMillis(15)

        /**
         * 5 minutes, or 300,000 ms.
         */
        val ACCESS_TOKEN_REFRESH_REQUIRED_TIME_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    init {
        val currentPrefsVersion = prefs.getInt(KEY_PREFS_VERSION, NO_PREFS_VERSION)
        // On a first run there is nothing to migrate, so only the current version is written.
        if (currentPrefsVersion == NO_PREFS_VERSION) {
            prefs.edit().putInt(KEY_PREFS_VERSION, PREFS_VERSION).apply()
        } else if (currentPrefsVersion != PREFS_VERSION) {
            // Migration runs before the new version is stamped, so it still receives the old
            // number.
            migratePreferences(currentPrefsVersion, PREFS_VERSION)
            prefs.edit().putInt(KEY_PREFS_VERSION, PREFS_VERSION).apply()
        }

        // A missing id gets a fresh UUID, so the session id is set after construction.
        if (prefs.getString(KEY_USER_SESSION_ID, null) == null) {
            clearUserSessionId()
        }

        // These keys are removed on every construction, not only during migration.
        prefs.edit()
                .remove("fingerprint_auth_activated")
                .remove("case_categories")
                .remove("case_categories_last_updated_timestamp")
                .apply()
    }

    var appInstanceId: String?
        get() = prefs.getString(KEY_INSTANCE_ID, null)
        set(value) {
            prefs.edit().putString(KEY_INSTANCE_ID, value).apply()
        }

    var userSessionId: String?
        get() = prefs.getString(KEY_USER_SESSION_ID, null)
        set(value) {
            prefs.edit().putString(KEY_USER_SESSION_ID, value).apply()
        }

    var termsJson: TermsJson?
        get() = getJson(KEY_TERMS)
        set(value) = putJson(KEY_TERMS, value)

    var acceptedTermsVersion: Double
        get() = prefs.getDouble(KEY_ACCEPTED_TERMS_VERSION, 0.0)
        set(value) = prefs.edit().putDouble(KEY_ACCEPTED_TERMS_VERSION, value).apply()

    var account: Account?
        get() = getJson(KEY_ACCOUNT)
        set(value) = putJson(KEY_ACCOUNT, value)

    var accessToken: AccessToken?
        get() = getJson(KEY_ACCESS_TOKEN)
        set(value) {
            putJson(KEY_ACCESS_TOKEN, value)
            // A null token resets the timestamp to 0, so isAccessTokenExpired reports true until a
            // new token is set.
            accessTokenLastUpdatedTimestamp = when (value) {
                null -> 0L
                else -> System.currentTimeMillis()
            }
        }

    var accessTokenLastUpdatedTimestamp: Long
        get() = prefs.getLong(KEY_ACCESS_TOKEN_LAST_UPDATED_TIMESTAMP, 0L)
        set(value) = prefs.edit().putLong(KEY_ACCESS_TOKEN_LAST_UPDATED_TIMESTAMP, value).apply()

    val isAccessTokenExpired: Boolean
        get() {
            // For example, with the token set at t=1,000,000 and now at t=1,900,001, the elapsed
            // time is 900,001, which is over 900,000, so it counts as expired. An elapsed time of
            // exactly 900,000 is not expired.
            val elapsedMillisSinceAccessTokenUpdated = System.currentTimeMillis() - accessTokenLastUpdatedTimestamp
            return elapsedMillisSinceAccessTokenUpdated > ACCESS_TOKEN_EXPIRATION_TIME_MILLIS
        }

    var encryptedPin: String?
        get() = prefs.getString(KEY_ENCRYPTED_PIN, null)
        set(value) = prefs.edit().putString(KEY_ENCRYPTED_PIN, value).apply()

    var invoiceSettings: InvoiceSettings?
        get() = getJson(KEY_INVOICE_SETTINGS)
        set(value) {
            putJson(KEY_INVOICE_SETTINGS, value)
            // Follows the same timestamp rule as accessToken: 0 when null, otherwise the time of
            // the write.
            invoiceSettingsLastUpdatedTimestamp = when (value) {
                null -> 0L
                else -> System.currentTimeMillis()
            }
        }

    var invoiceSettingsLastUpdatedTimestamp: Long
        get() = prefs.getLong(KEY_INVOICE_SETTINGS_LAST_UPDATED_TIMESTAMP, 0L)
        set(value) = prefs.edit().putLong(KEY_INVOICE_SETTINGS_LAST_UPDATED_TIMESTAMP, value).apply()

    var setupAvtaleGiroTipHiddenSinceTimestamp: Long
        get() = prefs.getLong(KEY_SETUP_AVTALEGIRO_TIP_HIDDEN_SINCE_TIMESTAMP, -1L)
        set(value) = prefs.edit().putLong(KEY_SETUP_AVTALEGIRO_TIP_HIDDEN_SINCE_TIMESTAMP, value).apply()

    fun clear(keepAcceptedTerms: Boolean = false) {
        // The terms are read before the wipe, because reading them afterwards would only return
        // the defaults.
        val termsJson = if (keepAcceptedTerms) termsJson else null
        val acceptedTermsVersion = if (keepAcceptedTerms) acceptedTermsVersion else 0.0
        val editor = prefs.edit()
        // The clear is applied first. The version is then put on this same editor and applied at
        // the end, while the terms are restored through the property setters, each of which uses
        // its own editor.
        editor.clear()
                .apply()
        editor.putInt(KEY_PREFS_VERSION, PREFS_VERSION)
        if (keepAcceptedTerms) {
            this.termsJson = termsJson
            this.acceptedTermsVersion = acceptedTermsVersion
        }
        editor.apply()
        PushServices.invalidateToken()
    }

    fun clearUserSessionId() {
        // A new random UUID replaces the old id instead of removing it.
        userSessionId = UUID.randomUUID().toString()
    }

    var latestPostNotificationPermissionPrompt: Long
        get() = prefs.getLong(KEY_LATEST_POST_NOTIFICATION_PERMISSION_PROMPT, 0L)
        set(value) = prefs.edit().putLong(KEY_LATEST_POST_NOTIFICATION_PERMISSION_PROMPT, value).apply()

    private fun migratePreferences(oldVersion: Int, newVersion: Int) {
        logPrefsVersionChanged(oldVersion, newVersion)

        // Only an old version of 1 triggers push-token invalidation; other versions just get the
        // new number.
        if (oldVersion == 1) {
            PushServices.invalidateToken()
        }
    }

    private fun logPrefsVersionChanged(oldVersion: Int, newVersion: Int) {
    }

    // Doubles are stored as their raw long bits
    private fun SharedPreferences.getDouble(key: String, default: Double): Double =
            Double.fromBits(getLong(key, default.toRawBits()))

    /**
     * Stores the exact bit pattern, so getDouble reads back the same value, and a missing key
     * returns the given default.
     */
    private fun SharedPreferences.Editor.putDouble(key: String, value: Double): SharedPreferences.Editor =
            putLong(key, value.toRawBits())

    private inline fun <reified T : Any> getJson(key: String): T? {
        val json: String? = prefs.getString(key, null)
        // Gson returns null for null input, so a missing key gives null.
        return gson.fromJson(json, T::class.java)
    }

    private fun putJson(key: String, obj: Any?) {
        val json: String? = when (obj) {
            null -> null
            else -> gson.toJson(obj)
        }
        // Writing a null string removes the key.
        prefs.edit().putString(key, json).apply()
    }
}
