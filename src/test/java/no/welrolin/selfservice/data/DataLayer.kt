/*
 * Builds the app's data stack by hand for repository-level tests: Retrofit points at the test
 * backend held by TestApplication, and one Gson instance is shared by preferences, converters and
 * the HTTP client. Fields and the init block run top to bottom, so the scheduler override is in
 * place before any service or repository below it is built. Each later field depends on those
 * above it. activate and loginAs drive the repositories through the onboarding steps the screens
 * take, blocking on each Rx result. close undoes both the backend and the scheduler hook.
 */
package no.welrolin.selfservice.data

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import no.welrolin.selfservice.TestApplication
import no.welrolin.selfservice.data.api.OkHttpClientCreator
import no.welrolin.selfservice.data.api.WelroLinApi
import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.data.repositories.terms.TermsRepository
import no.welrolin.selfservice.data.services.l10n.LocaleService
import no.welrolin.selfservice.data.services.l10n.LokaliseService
import no.welrolin.selfservice.data.services.l10n.prefs.LokalisePreferences
import no.welrolin.selfservice.services.CrashlyticsService
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The data layer wired as Injector and AppModule wire it, against the replacement backend. The main
 * thread scheduler runs in place, so a test can block on a repository call from the main thread.
 */
class DataLayer {
    val backend = TestApplication.backend
    val app = RuntimeEnvironment.getApplication()
    val gson = GsonBuilder().create()

    init {
        // Trampoline runs main-thread work on the calling thread, so an observeOn(mainThread)
        // inside a repository finishes within a blocking call made from the test thread instead of
        // waiting on a looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    val lokaliseService = LokaliseService(app, LokalisePreferences(app, gson), FirebaseAnalytics.getInstance(app))
    /**
     * AppPreferences and AccountRepository get this wrapped context rather than the bare
     * application.
     */
    val context = lokaliseService.wrap(app)
    val prefs = AppPreferences(context, gson)
    /**
     * Retrofit tries converters in the order they are added, so String bodies go through the
     * scalars converter and every other type falls through to Gson.
     */
    val api: WelroLinApi = Retrofit.Builder()
        .baseUrl(backend.baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(OkHttpClientCreator(prefs, gson, LocaleService(app), CrashlyticsService()).create())
        .build()
        .create(WelroLinApi::class.java)
    val apiClient = WelroLinApiClient(prefs, api)
    val accounts = AccountRepository(context, prefs, apiClient)
    val terms = TermsRepository(apiClient, prefs, accounts)

    /** A new device: terms accepted, activated with the SMS code, PIN set. */
    fun activate(phone: String, pin: String = PIN) {
        // Terms must be checked before getTerms() returns them; the version accepted is whichever
        // one the backend just served, and a null there fails the !! below.
        terms.checkNewTerms().blockingAwait()
        terms.acceptTerms(terms.getTerms()!!.version).blockingAwait()
        accounts.newActivation(phone).blockingGet()
        // The backend records the SMS code it issued for the phone, so the code is read back from
        // it; if newActivation has not run, lastCodeFor gives null and !! throws.
        accounts.verifyActivation(backend.lastCodeFor(phone)!!).blockingAwait()
        accounts.setActivationPin(pin).blockingAwait()
        // Links are fetched after the PIN, which fills account.customerLinks for loginAs.
        accounts.updateCustomerLinks().blockingAwait()
    }

    /** Activated and logged in as the customer with [customerGuid]. */
    fun loginAs(phone: String, customerGuid: String) {
        activate(phone)
        // first throws if the activated account has no link with that guid.
        accounts.selectCustomerLink(accounts.account!!.customerLinks.first { it.guid == customerGuid }).blockingAwait()
    }

    fun close() {
        backend.shutdown()
        // Clearing the hook gives later tests the real main-thread scheduler again.
        RxAndroidPlugins.reset()
    }

    companion object {
        const val PIN = "2580"
        const val PHONE_SEVERAL_LINKS = "91234567"
        const val PHONE_ONE_LINK = "92345678"
        const val PHONE_NO_LINKS = "93456789"
        const val CUSTOMER_KARI = "5f2c8a14-0d3b-4e7a-9a61-2b7d4c1e9f01"
        const val CUSTOMER_PER_NUMBER = "10045678"
    }
}
