/*
 * Exposes cached case categories as a read-write property, delegated to a Property keyed
 * "case_categories" in the "events" BasePreferences store, with a TypeToken giving Gson the full
 * target type.
 */
package no.welrolin.selfservice.data.services.events.prefs

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import no.welrolin.selfservice.data.domain.events.CaseCategoriesData
import no.welrolin.selfservice.data.services.base.prefs.BasePreferences

class EventsPreferences(
    context: Context,
    gson: Gson,
) : BasePreferences(context, gson, "events") {
    private val caseCategoriesProperty = Property<CaseCategoriesData>(
        "case_categories",
        object : TypeToken<CaseCategoriesData>() {}.type,
    )

    var caseCategories by caseCategoriesProperty
}
