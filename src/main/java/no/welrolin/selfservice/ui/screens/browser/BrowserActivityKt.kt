/*
 * Builds Intents that open BrowserActivity, storing the title, URL and optional callback URL under
 * the extra keys BrowserActivity reads. The two overloads differ only in taking the URL as a
 * String or as a Uri converted with toString.
 */
@file:JvmName("BrowserActivityKt")

package no.welrolin.selfservice.ui.screens.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

private const val EXTRA_TITLE = "title"
private const val EXTRA_URL = "url"
private const val EXTRA_CALLBACK_URL = "callback_url"

fun newBrowserIntent(context: Context, title: String? = null, url: String?, callbackUrl: String? = null): Intent =
    Intent(context, BrowserActivity::class.java)
        .putExtra(EXTRA_TITLE, title)
        .putExtra(EXTRA_URL, url)
        .putExtra(EXTRA_CALLBACK_URL, callbackUrl)

fun newBrowserIntent(context: Context, title: String? = null, uri: Uri, callbackUrl: String? = null): Intent =
    Intent(context, BrowserActivity::class.java)
        .putExtra(EXTRA_TITLE, title)
        .putExtra(EXTRA_URL, uri.toString())
        .putExtra(EXTRA_CALLBACK_URL, callbackUrl)
