/*
 * Builds an ACTION_VIEW intent for a URL; if that throws, it shows the error as a toast and
 * returns null.
 */
package com.renteto.wifisdk.ext

import android.content.Context
import android.content.Intent
import android.net.Uri

fun newWebIntent(context: Context, url: String): Intent? {
    return try {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
    } catch (e: Throwable) {
        context.toast(e.message ?: e.toString())
        null
    }
}
