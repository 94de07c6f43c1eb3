/*
 * Persists the current push token in private SharedPreferences.
 */
package no.welrolin.selfservice.push.services.token.prefs

import android.content.Context
import android.content.SharedPreferences

internal class TokenPreferences(context: Context) {

    private val prefs =
        context.getSharedPreferences("no.welrolin.selfservice.push.token", Context.MODE_PRIVATE)

    /**
     * Returns null until a token has been stored; writes are applied asynchronously.
     */
    var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()
}
