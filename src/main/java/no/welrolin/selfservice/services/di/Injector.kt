/*
 * Holds process-wide singletons and builds the Dagger component from them. init must run before
 * any field except gson is read, because an unset lateinit field throws.
 */
package no.welrolin.selfservice.services.di

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import no.welrolin.selfservice.Application
import no.welrolin.selfservice.data.services.l10n.LokaliseService
import no.welrolin.selfservice.data.services.l10n.prefs.LokalisePreferences

object Injector {

    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var lokaliseService: LokaliseService

    val gson: Gson = GsonBuilder().create()

    lateinit var component: AppComponent

    /**
     * The order is required: LokaliseService needs the analytics instance, and AppModule needs the
     * LokaliseService.
     */
    fun init(app: Application) {
        val context: Context = app
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        val pref = LokalisePreferences(context, gson)
        lokaliseService = LokaliseService(context, pref, firebaseAnalytics)

        component = DaggerAppComponent.builder()
                .appModule(AppModule(app, gson, lokaliseService))
                .build()
    }
}
