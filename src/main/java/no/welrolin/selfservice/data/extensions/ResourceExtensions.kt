/*
 * Shorthand accessors for Android string and plural resources and for LokaliseService keys, where
 * a key lookup may give null.
 */
package no.welrolin.selfservice.data.extensions

import android.content.Context

import no.welrolin.selfservice.data.services.l10n.LokaliseService

fun Context.string(resId: Int): String = this.getString(resId)

/**
 * The quantity picks the plural form, for example one versus other.
 */
fun Context.plurals(resId: Int, quantity: Int): String = this.resources.getQuantityString(resId, quantity)

fun LokaliseService.string(key: String): String? = this.getString(key)
