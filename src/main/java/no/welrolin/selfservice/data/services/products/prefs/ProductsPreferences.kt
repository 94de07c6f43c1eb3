/*
 * Exposes a nullable map from string keys to sets of dismissed action ids, delegated to a Property
 * of the "products" store.
 */
package no.welrolin.selfservice.data.services.products.prefs

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import no.welrolin.selfservice.data.services.base.prefs.BasePreferences

class ProductsPreferences(context: Context, gson: Gson) : BasePreferences(context, gson, "products") {

    /**
     * The anonymous TypeToken keeps the full Map<String, Set<String>> type, which Gson needs
     * because a plain class literal loses generic arguments.
     */
    private val dismissedActionIdsMapProperty: Property<Map<String, Set<String>>> =
        Property("dismissed_action_ids_map", object: TypeToken<Map<String, Set<String>>>(){}.type)
    var dismissedActionIdsMap: Map<String, Set<String>>? by dismissedActionIdsMapProperty
}
