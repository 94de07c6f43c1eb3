/*
 * Supplies every object the component can build: preferences, the HTTP stack, the invoice
 * database, data mappers and repositories. Every provider is @Singleton, so each object is created
 * once and shared. The Application, Gson and LokaliseService come in through the constructor and
 * are used directly inside the providers, not requested from the graph. Data flows from the
 * Context and AppPreferences through OkHttpClient, the Retrofit interface and WelroLinApiClient
 * into the repositories. Dagger works out this construction order from the provider parameters, so
 * the order of the providers in the file does not matter.
 */
package no.welrolin.selfservice.services.di

import android.app.Application
import android.content.Context

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import no.welrolin.selfservice.data.api.WelroLinApi
import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.api.OkHttpClientCreator
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository
import no.welrolin.selfservice.data.repositories.events.EventsRepository
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository
import no.welrolin.selfservice.data.repositories.payment.PaymentRepository
import no.welrolin.selfservice.data.repositories.pin.PinRepository
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.data.repositories.products.TroubleshootingRepository
import no.welrolin.selfservice.data.repositories.terms.TermsRepository
import no.welrolin.selfservice.data.services.RequestManager
import no.welrolin.selfservice.data.services.biometrics.BiometricsService
import no.welrolin.selfservice.data.services.events.EventsDataMapper
import no.welrolin.selfservice.data.services.events.prefs.EventsPreferences
import no.welrolin.selfservice.data.services.invoices.InvoicesDataMapper
import no.welrolin.selfservice.data.services.invoices.db.InvoicesDatabase
import no.welrolin.selfservice.data.services.invoices.db.dao.InvoicesDao
import no.welrolin.selfservice.data.services.l10n.LocaleService
import no.welrolin.selfservice.data.services.l10n.LokaliseService
import no.welrolin.selfservice.data.services.products.ProductsDataMapper
import no.welrolin.selfservice.data.services.products.prefs.ProductsPreferences
import no.welrolin.selfservice.data.services.shipment.ShipmentDataMapper
import no.welrolin.selfservice.services.CrashlyticsService
import no.welrolin.selfservice.ui.screens.landing.Navigator

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The constructor values are not bindings, so nothing in the graph can request Gson or
 * LokaliseService directly. Code that needs them must receive them through a provider here, as
 * ProductsDataMapper and TroubleshootingRepository do.
 */
@Module
class AppModule(
        private val app: Application,
        private val gson: Gson,
        private val lokaliseService: LokaliseService
) {

    /**
     * This provider requests the Context binding, so it receives the Lokalise-wrapped context from
     * provideAppContext, not the bare Application.
     */
    @Provides
    @Singleton
    fun provideAppPreferences(context: Context): AppPreferences = AppPreferences(context, gson)

    @Provides
    @Singleton
    fun provideAccountRepository(
            appContext: Context,
            appPreferences: AppPreferences,
            apiClient: WelroLinApiClient
    ): AccountRepository = AccountRepository(
            appContext = appContext,
            appPrefs = appPreferences,
            apiClient = apiClient
    )

    /**
     * Navigator gets the bare Application from the constructor. Requesting a Navigator pulls in
     * AccountRepository and TermsRepository, and through them WelroLinApiClient, the Retrofit API
     * and OkHttpClient, so the first Navigator builds the whole HTTP stack.
     */
    @Provides
    @Singleton
    fun provideNavigator(
            accountRepository: AccountRepository,
            termsRepository: TermsRepository
    ): Navigator = Navigator(
            app = app,
            accountRepository = accountRepository,
            termsRepository = termsRepository
    )

    /**
     * Depends on WelroLinApi, which depends on OkHttpClient, which depends on AppPreferences;
     * all are singletons, so one HTTP client backs every repository.
     */
    @Provides
    @Singleton
    fun provideWelroLinApiClient(appPreferences: AppPreferences, api: WelroLinApi): WelroLinApiClient =
            WelroLinApiClient(appPreferences, api)

    /**
     * Converter order matters: Retrofit picks the first factory that accepts a type, so scalars
     * handles plain String and primitive bodies before Gson claims everything else. The base URL (the
     * system property welrolin.api.url, or the production URL)
     * ends with a slash, which Retrofit requires for relative endpoint paths.
     */
    @Provides
    @Singleton
    fun provideWelroLinApi(okHttpClient: OkHttpClient): WelroLinApi = Retrofit.Builder()
            .baseUrl(System.getProperty("welrolin.api.url", "https://api.selfservice.example/self-service/v1.0/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
            .create(WelroLinApi::class.java)

    /**
     * OkHttpClientCreator runs once and uses the module's Gson. Whatever configuration it applies
     * reaches every request made through WelroLinApi, because Retrofit wraps this single client.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
            appPreferences: AppPreferences,
            localeService: LocaleService,
            crashlyticsService: CrashlyticsService
    ): OkHttpClient = OkHttpClientCreator(
            appPreferences = appPreferences,
            gson = gson,
            localeService = localeService,
            crashlyticsService = crashlyticsService
    ).create()

    /**
     * TermsRepository depends on AccountRepository, but AccountRepository does not depend on it.
     * Dagger rejects dependency cycles at compile time, so making either one depend on the other
     * in both directions would break the build.
     */
    @Provides
    @Singleton
    fun provideTermsRepository(
            apiClient: WelroLinApiClient,
            appPreferences: AppPreferences,
            accountRepository: AccountRepository
    ): TermsRepository = TermsRepository(
            apiClient = apiClient,
            appPreferences = appPreferences,
            accountRepository = accountRepository
    )

    /**
     * This is the only Context binding in the module, so every provider that asks for Context gets
     * this wrapped object. LocaleService, BiometricsService and Navigator are given the bare
     * Application instead.
     */
    @Provides
    @Singleton
    fun provideAppContext(): Context = lokaliseService.wrap(app)

    @Provides
    @Singleton
    fun provideCrashlyticsService(): CrashlyticsService = CrashlyticsService()

    /**
     * Schedulers.io() is RxJava's shared, growing thread pool for blocking work. It is passed in
     * as a constructor argument, so a RequestManager built directly can use a different scheduler.
     */
    @Provides
    @Singleton
    fun provideRequestManager(): RequestManager = RequestManager(ioScheduler = Schedulers.io())

    @Provides
    @Singleton
    fun provideLocaleService(): LocaleService = LocaleService(context = app)

    /**
     * ProductsDataMapper and EventsDataMapper both receive this same ShipmentDataMapper instance.
     */
    @Provides
    @Singleton
    fun provideShipmentDataMapper(): ShipmentDataMapper = ShipmentDataMapper()

    /**
     * The database is built once with the wrapped context. The DAO below is taken from this
     * instance, so all invoice reads and writes go through one database object.
     */
    @Provides
    @Singleton
    fun provideInvoicesDatabase(appContext: Context): InvoicesDatabase =
            InvoicesDatabase.build(context = appContext)

    @Provides
    @Singleton
    fun provideInvoicesDao(database: InvoicesDatabase): InvoicesDao =
            database.invoicesDao()

    /**
     * The mapper uses the same Gson instance as the Retrofit converter and the preference stores.
     */
    @Provides
    @Singleton
    fun provideInvoicesDataMapper(): InvoicesDataMapper = InvoicesDataMapper(
            gson = gson
    )

    @Provides
    @Singleton
    fun provideInvoicesRepository(
            appContext: Context,
            appPreferences: AppPreferences,
            apiClient: WelroLinApiClient,
            invoicesDao: InvoicesDao,
            invoicesDataMapper: InvoicesDataMapper
    ): InvoicesRepository = InvoicesRepository(
            appContext = appContext,
            appPreferences = appPreferences,
            apiClient = apiClient,
            invoicesDao = invoicesDao,
            invoicesDataMapper = invoicesDataMapper
    )

    @Provides
    @Singleton
    fun providePinRepository(
            biometricsService: BiometricsService,
            appPreferences: AppPreferences
    ): PinRepository = PinRepository(
            biometricsService = biometricsService,
            prefs = appPreferences
    )

    @Provides
    @Singleton
    fun provideArticlesRepository(apiClient: WelroLinApiClient): ArticlesRepository =
            ArticlesRepository(apiClient)

    @Provides
    @Singleton
    fun providePaymentRepository(
            apiClient: WelroLinApiClient,
            appPreferences: AppPreferences
    ): PaymentRepository = PaymentRepository(
            api = apiClient,
            appPreferences = appPreferences
    )

    @Provides
    @Singleton
    fun provideTvRepository(apiClient: WelroLinApiClient): TvRepository =
            TvRepository(apis = apiClient)

    /**
     * ProductsRepository receives the same TvRepository singleton as every other injection target,
     * and both hold the same WelroLinApiClient.
     */
    @Provides
    @Singleton
    fun provideProductsRepository(
            apiClient: WelroLinApiClient,
            prefs: ProductsPreferences,
            mapper: ProductsDataMapper,
            appPreferences: AppPreferences,
            tvRepository: TvRepository
    ): ProductsRepository = ProductsRepository(
            api = apiClient,
            prefs = prefs,
            mapper = mapper,
            appPrefs = appPreferences,
            tvRepository = tvRepository
    )

    @Provides
    @Singleton
    fun provideProductsPreferences(context: Context): ProductsPreferences = ProductsPreferences(context = context, gson = gson)

    /**
     * This provider combines graph values with the module's lokaliseService. EventsDataMapper also
     * depends on it, so building the events mapper builds this one too.
     */
    @Provides
    @Singleton
    fun provideProductsDataMapper(
            appContext: Context,
            shipmentDataMapper: ShipmentDataMapper
    ): ProductsDataMapper = ProductsDataMapper(
            context = appContext,
            shipmentDataMapper = shipmentDataMapper,
            lokaliseService = lokaliseService
    )

    /**
     * TroubleshootingRepository needs nothing from the graph, so creating it does not trigger
     * creation of the HTTP stack or the preference stores.
     */
    @Provides
    @Singleton
    fun provideTroubleshootingRepository(): TroubleshootingRepository = TroubleshootingRepository(lokaliseService = lokaliseService)

    /**
     * EventsRepository is the only repository here that is given the RequestManager and its io
     * scheduler.
     */
    @Provides
    @Singleton
    fun provideEventsRepository(
            apiClient: WelroLinApiClient,
            eventsPreferences: EventsPreferences,
            appPreferences: AppPreferences,
            mapper: EventsDataMapper,
            manager: RequestManager
    ): EventsRepository = EventsRepository(
            apis = apiClient,
            eventsPreferences = eventsPreferences,
            appPreferences = appPreferences,
            mapper = mapper,
            manager = manager
    )

    @Provides
    @Singleton
    fun provideEventsPreferences(context: Context): EventsPreferences = EventsPreferences(context, gson)

    @Provides
    @Singleton
    fun provideEventsDataMapper(
            productsDataMapper: ProductsDataMapper,
            shipmentDataMapper: ShipmentDataMapper
    ): EventsDataMapper = EventsDataMapper(
            productsDataMapper = productsDataMapper,
            shipmentDataMapper = shipmentDataMapper
    )

    @Provides
    @Singleton
    fun provideBiometricsService(): BiometricsService = BiometricsService(app)
}
