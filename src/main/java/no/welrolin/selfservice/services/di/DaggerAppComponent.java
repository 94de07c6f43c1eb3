/*
 * Builds the application's object graph from an AppModule and fills the fields of the Application
 * and of each screen presenter that asks for them. A caller gets a Builder, supplies the module
 * and calls build. The resulting component sets up one memoizing provider per dependency in
 * initialize, in an order where each provider is created after every provider it takes as input.
 * The objects themselves are created only when first requested and are then reused for the
 * component's lifetime, so all presenters served by one component share the same repositories, API
 * client and preferences. Each public inject overload forwards to a private helper that copies
 * provider results into the target's fields.
 */
package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.Application;
import no.welrolin.selfservice.Application_MembersInjector;
import no.welrolin.selfservice.data.analytics.Analytics;
import no.welrolin.selfservice.data.api.WelroLinApi;
import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository;
import no.welrolin.selfservice.data.repositories.events.EventsRepository;
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository;
import no.welrolin.selfservice.data.repositories.payment.PaymentRepository;
import no.welrolin.selfservice.data.repositories.pin.PinRepository;
import no.welrolin.selfservice.data.repositories.products.ProductsRepository;
import no.welrolin.selfservice.data.repositories.products.TroubleshootingRepository;
import no.welrolin.selfservice.data.repositories.terms.TermsRepository;
import no.welrolin.selfservice.data.services.RequestManager;
import no.welrolin.selfservice.data.services.biometrics.BiometricsService;
import no.welrolin.selfservice.data.services.events.EventsDataMapper;
import no.welrolin.selfservice.data.services.events.prefs.EventsPreferences;
import no.welrolin.selfservice.data.services.invoices.InvoicesDataMapper;
import no.welrolin.selfservice.data.services.invoices.db.InvoicesDatabase;
import no.welrolin.selfservice.data.services.invoices.db.dao.InvoicesDao;
import no.welrolin.selfservice.data.services.l10n.LocaleService;
import no.welrolin.selfservice.data.services.products.ProductsDataMapper;
import no.welrolin.selfservice.data.services.products.prefs.ProductsPreferences;
import no.welrolin.selfservice.data.services.shipment.ShipmentDataMapper;
import no.welrolin.selfservice.services.CrashlyticsService;
import no.welrolin.selfservice.ui.screens.about.AboutPresenter;
import no.welrolin.selfservice.ui.screens.about.AboutPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmPresenter;
import no.welrolin.selfservice.ui.screens.activation.account.confirm.ActivationAccountConfirmPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreatePresenter;
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreatePresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.account.select.ActivationAccountSelectPresenter;
import no.welrolin.selfservice.ui.screens.activation.account.select.ActivationAccountSelectPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.account.verify.ActivationAccountVerifyPresenter;
import no.welrolin.selfservice.ui.screens.activation.account.verify.ActivationAccountVerifyPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedPresenter;
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorPresenter;
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.lockout.ActivationLockoutPresenter;
import no.welrolin.selfservice.ui.screens.activation.lockout.ActivationLockoutPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.login.ActivationLoginPresenter;
import no.welrolin.selfservice.ui.screens.activation.login.ActivationLoginPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint.ActivationOnboardingFingerprintPresenter;
import no.welrolin.selfservice.ui.screens.activation.onboarding.fingerprint.ActivationOnboardingFingerprintPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.onboarding.otp.ActivationOnboardingOtpPresenter;
import no.welrolin.selfservice.ui.screens.activation.onboarding.otp.ActivationOnboardingOtpPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.onboarding.phone.ActivationOnboardingPhonePresenter;
import no.welrolin.selfservice.ui.screens.activation.onboarding.phone.ActivationOnboardingPhonePresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.onboarding.pin.PinSetupPresenter;
import no.welrolin.selfservice.ui.screens.activation.onboarding.pin.PinSetupPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.activation.reset.ActivationResetPresenter;
import no.welrolin.selfservice.ui.screens.activation.reset.ActivationResetPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.browser.BrowserPresenter;
import no.welrolin.selfservice.ui.screens.events.chat.WebChatPresenter;
import no.welrolin.selfservice.ui.screens.events.chat.WebChatPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.events.create.case_.EventCreateCasePresenter;
import no.welrolin.selfservice.ui.screens.events.create.case_.EventCreateCasePresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBasePresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.events.details.case_.EventDetailsCasePresenter;
import no.welrolin.selfservice.ui.screens.events.details.case_.reply.EventDetailsCaseReplyPresenter;
import no.welrolin.selfservice.ui.screens.events.details.chat.EventDetailsChatPresenter;
import no.welrolin.selfservice.ui.screens.events.details.email.EventDetailsEmailPresenter;
import no.welrolin.selfservice.ui.screens.events.details.order.EventDetailsOrderPresenter;
import no.welrolin.selfservice.ui.screens.events.details.sms.EventDetailsSmsPresenter;
import no.welrolin.selfservice.ui.screens.events.list.EventsListPresenter;
import no.welrolin.selfservice.ui.screens.events.list.EventsListPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.events.reply.case_.EventReplyCasePresenter;
import no.welrolin.selfservice.ui.screens.events.reply.case_.EventReplyCasePresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.goodwill.GoodwillPresenter;
import no.welrolin.selfservice.ui.screens.goodwill.GoodwillPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.home.HomePresenter;
import no.welrolin.selfservice.ui.screens.home.HomePresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.invoices.details.InvoiceDetailsPresenter;
import no.welrolin.selfservice.ui.screens.invoices.details.InvoiceDetailsPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.invoices.info.InvoiceInfoPresenter;
import no.welrolin.selfservice.ui.screens.invoices.info.InvoiceInfoPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroPresenter;
import no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro.InvoiceInfoAvtaleGiroPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.invoices.info.debt.InvoiceInfoDebtCollectionPresenter;
import no.welrolin.selfservice.ui.screens.invoices.info.debt.InvoiceInfoDebtCollectionPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.invoices.list.InvoicesListPresenter;
import no.welrolin.selfservice.ui.screens.invoices.list.InvoicesListPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.landing.Navigator;
import no.welrolin.selfservice.ui.screens.landing.servicedown.warning.ServiceDownWarningPresenter;
import no.welrolin.selfservice.ui.screens.landing.servicedown.warning.ServiceDownWarningPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.landing.splash.SplashPresenter;
import no.welrolin.selfservice.ui.screens.landing.splash.SplashPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.landing.terms.TermsPresenter;
import no.welrolin.selfservice.ui.screens.landing.terms.TermsPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.action.ProductActionPresenter;
import no.welrolin.selfservice.ui.screens.products.action.ProductActionPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.details.generic.ProductDetailsGenericPresenter;
import no.welrolin.selfservice.ui.screens.products.details.generic.ProductDetailsGenericPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.details.internet.ProductDetailsInternetPresenter;
import no.welrolin.selfservice.ui.screens.products.details.internet.ProductDetailsInternetPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.details.tv.ProductDetailsTvPresenter;
import no.welrolin.selfservice.ui.screens.products.details.tv.ProductDetailsTvPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.details.tv.package_.ProductDetailsTvPackagePresenter;
import no.welrolin.selfservice.ui.screens.products.details.tv.package_.ProductDetailsTvPackagePresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.info.internet.ProductInfoInternetPresenter;
import no.welrolin.selfservice.ui.screens.products.info.internet.ProductInfoInternetPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth.BandwidthMeasurementInfoPresenter;
import no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth.BandwidthMeasurementInfoPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.info.tv.ProductInfoTvPresenter;
import no.welrolin.selfservice.ui.screens.products.info.tv.ProductInfoTvPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.list.ProductsListPresenter;
import no.welrolin.selfservice.ui.screens.products.list.ProductsListPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.troubleshooting.ProductTroubleshootingPresenter;
import no.welrolin.selfservice.ui.screens.products.troubleshooting.ProductTroubleshootingPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.troubleshooting.step.AbstractProductTroubleshootingStepPresenter_MembersInjector;
import no.welrolin.selfservice.ui.screens.products.troubleshooting.step.InternetProductTroubleshootingStepPresenter;
import no.welrolin.selfservice.ui.utils.Formatters;

import okhttp3.OkHttpClient;

/**
 * Holds only the static builder entry point and cannot be instantiated, so every component comes
 * from builder().build().
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Returns a new Builder on each call. Two builders yield two independent components, each with
   * its own cached instances, even when given the same module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module before build. If appModule is called more than once, only
   * the last module passed is kept.
   */
  public static final class Builder {
    /**
     * Stays null until appModule is called; build refuses to proceed while it is still null.
     */
    private AppModule appModule;

    private Builder() {}

    /**
     * checkNotNull rejects a null module here with a NullPointerException, so the failure points
     * at the caller and not at some later factory call. Returns this so the calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call creates a new AppComponentImpl. Calling build twice on one builder gives two
     * components that use the same module object but keep separate cached instances, so a
     * repository obtained from one is not the one the other hands out.
     */
    public AppComponent build() {
      // Throws IllegalStateException when appModule was never called, so no component can exist
      // without a module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Owns one provider field per dependency type. initialize sets each field once and the injection
   * helpers only read them. The fields cannot be final because they are assigned in initialize
   * rather than directly in the constructor.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Root of the graph, built from the module alone. Preferences, products and events
     * preferences, the products mapper, the invoices database and the account and invoices
     * repositories all take it, and InvoicesListPresenter receives it directly.
     */
    private Provider<Context> provideAppContextProvider;

    /**
     * The most widely shared dependency: it goes into the OkHttp client, API client, account,
     * terms, PIN, products, events, invoices and payment providers, nine in all, besides several
     * presenters and the Application.
     */
    private Provider<AppPreferences> provideAppPreferencesProvider;

    private Provider<LocaleService> provideLocaleServiceProvider;

    private Provider<CrashlyticsService> provideCrashlyticsServiceProvider;

    /**
     * Built from preferences, the locale service and the crash-reporting service. Inside this
     * component only the WelroLinApi provider consumes it, so every API call made through the
     * graph goes through this one client.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<WelroLinApi> provideWelroLinApiProvider;

    /**
     * Combines the WelroLinApi with preferences. Eight repositories take it as input: account,
     * terms, articles, TV, products, events, invoices and payment. The Application also receives
     * it directly, so all of them share one client instance.
     */
    private Provider<WelroLinApiClient> provideWelroLinApiClientProvider;

    /**
     * Built from context, preferences and the API client. The terms repository and the navigator
     * both take it as input, so a presenter that gets both the navigator and this repository sees
     * the same account object through each.
     */
    private Provider<AccountRepository> provideAccountRepositoryProvider;

    private Provider<TermsRepository> provideTermsRepositoryProvider;

    /**
     * Depends on the account and terms repositories. The splash, terms and service-down presenters
     * receive it, and with it the same terms repository they also get injected directly.
     */
    private Provider<Navigator> provideNavigatorProvider;

    private Provider<ArticlesRepository> provideArticlesRepositoryProvider;

    private Provider<BiometricsService> provideBiometricsServiceProvider;

    private Provider<PinRepository> providePinRepositoryProvider;

    private Provider<ProductsPreferences> provideProductsPreferencesProvider;

    private Provider<ShipmentDataMapper> provideShipmentDataMapperProvider;

    private Provider<ProductsDataMapper> provideProductsDataMapperProvider;

    private Provider<TvRepository> provideTvRepositoryProvider;

    /**
     * Has the widest set of inputs of any provider: API client, products preferences, products
     * mapper, app preferences and the TV repository. The TV repository it holds is therefore the
     * same instance that the product action and TV package presenters get.
     */
    private Provider<ProductsRepository> provideProductsRepositoryProvider;

    private Provider<TroubleshootingRepository> provideTroubleshootingRepositoryProvider;

    private Provider<EventsPreferences> provideEventsPreferencesProvider;

    private Provider<EventsDataMapper> provideEventsDataMapperProvider;

    private Provider<RequestManager> provideRequestManagerProvider;

    private Provider<EventsRepository> provideEventsRepositoryProvider;

    /**
     * Created from the application context. Only the DAO provider reads it, so the DAO always
     * belongs to this single database instance.
     */
    private Provider<InvoicesDatabase> provideInvoicesDatabaseProvider;

    private Provider<InvoicesDao> provideInvoicesDaoProvider;

    private Provider<InvoicesDataMapper> provideInvoicesDataMapperProvider;

    /**
     * Takes context, preferences, the API client, the DAO and the invoices mapper. The first
     * request for it therefore also creates the invoices database and DAO.
     */
    private Provider<InvoicesRepository> provideInvoicesRepositoryProvider;

    private Provider<PaymentRepository> providePaymentRepositoryProvider;

    /**
     * The constructor only delegates to initialize. No repository, client or database is created
     * at this point, only the providers that will create them on demand.
     */
    private AppComponentImpl(AppModule appModuleParam) {

      initialize(appModuleParam);
    }

    /**
     * Every factory receives provider objects rather than values. Passing a field that is not yet
     * assigned would give the factory null and cause a failure later on its first get(). Each line
     * therefore uses only fields set on earlier lines. DoubleCheck.provider wraps each factory so
     * that its first get() builds the object and every later get() returns that same cached
     * object.
     */
    private void initialize(final AppModule appModuleParam) {
      // Assigned first because it needs only the module, and most later providers read it.
      this.provideAppContextProvider = DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(appModuleParam));
      // Preferences need the context provider, which must already be assigned.
      this.provideAppPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(appModuleParam, provideAppContextProvider));
      // The locale and crash-reporting services depend only on the module. They are set here
      // because the OkHttp client below needs both.
      this.provideLocaleServiceProvider = DoubleCheck.provider(AppModule_ProvideLocaleServiceFactory.create(appModuleParam));
      this.provideCrashlyticsServiceProvider = DoubleCheck.provider(AppModule_ProvideCrashlyticsServiceFactory.create(appModuleParam));
      // Needs the preferences, locale and crash-reporting providers assigned just above; moving
      // this line higher would pass null providers.
      this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModuleParam, provideAppPreferencesProvider, provideLocaleServiceProvider, provideCrashlyticsServiceProvider));
      // The API provider needs the OkHttp client provider, so it must follow it.
      this.provideWelroLinApiProvider = DoubleCheck.provider(AppModule_ProvideWelroLinApiFactory.create(appModuleParam, provideOkHttpClientProvider));
      // The API client needs both preferences and the API; everything network-facing below depends
      // on this provider.
      this.provideWelroLinApiClientProvider = DoubleCheck.provider(AppModule_ProvideWelroLinApiClientFactory.create(appModuleParam, provideAppPreferencesProvider, provideWelroLinApiProvider));
      // The account repository needs context, preferences and the API client, all assigned
      // earlier.
      this.provideAccountRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAccountRepositoryFactory.create(appModuleParam, provideAppContextProvider, provideAppPreferencesProvider, provideWelroLinApiClientProvider));
      // The terms repository takes the account repository as input, so it has to come after it.
      this.provideTermsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTermsRepositoryFactory.create(appModuleParam, provideWelroLinApiClientProvider, provideAppPreferencesProvider, provideAccountRepositoryProvider));
      // The navigator closes this chain because it needs both the account and terms providers.
      this.provideNavigatorProvider = DoubleCheck.provider(AppModule_ProvideNavigatorFactory.create(appModuleParam, provideAccountRepositoryProvider, provideTermsRepositoryProvider));
      // Articles need only the API client, which is already assigned.
      this.provideArticlesRepositoryProvider = DoubleCheck.provider(AppModule_ProvideArticlesRepositoryFactory.create(appModuleParam, provideWelroLinApiClientProvider));
      // The biometrics service depends only on the module. It must precede the PIN repository,
      // which wraps it.
      this.provideBiometricsServiceProvider = DoubleCheck.provider(AppModule_ProvideBiometricsServiceFactory.create(appModuleParam));
      // The PIN repository receives the same biometrics provider that presenters get, so both use
      // one biometrics service instance.
      this.providePinRepositoryProvider = DoubleCheck.provider(AppModule_ProvidePinRepositoryFactory.create(appModuleParam, provideBiometricsServiceProvider, provideAppPreferencesProvider));
      // Products preferences read the application context only.
      this.provideProductsPreferencesProvider = DoubleCheck.provider(AppModule_ProvideProductsPreferencesFactory.create(appModuleParam, provideAppContextProvider));
      // The shipment mapper is set before both the products mapper and the events mapper, since
      // each takes it. That makes both mappers share one shipment mapper instance.
      this.provideShipmentDataMapperProvider = DoubleCheck.provider(AppModule_ProvideShipmentDataMapperFactory.create(appModuleParam));
      // The products mapper needs context and the shipment mapper.
      this.provideProductsDataMapperProvider = DoubleCheck.provider(AppModule_ProvideProductsDataMapperFactory.create(appModuleParam, provideAppContextProvider, provideShipmentDataMapperProvider));
      // The TV repository is set before the products repository because the products repository
      // takes it as an input.
      this.provideTvRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTvRepositoryFactory.create(appModuleParam, provideWelroLinApiClientProvider));
      // All five inputs of the products repository are assigned by now; reordering any of them
      // below this line would break it.
      this.provideProductsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideProductsRepositoryFactory.create(appModuleParam, provideWelroLinApiClientProvider, provideProductsPreferencesProvider, provideProductsDataMapperProvider, provideAppPreferencesProvider, provideTvRepositoryProvider));
      // The troubleshooting repository receives no other provider, only the module.
      this.provideTroubleshootingRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTroubleshootingRepositoryFactory.create(appModuleParam));
      // Events preferences read the application context only.
      this.provideEventsPreferencesProvider = DoubleCheck.provider(AppModule_ProvideEventsPreferencesFactory.create(appModuleParam, provideAppContextProvider));
      // The events mapper reuses the products and shipment mappers, so event data is mapped with
      // the same mapper objects the products repository uses.
      this.provideEventsDataMapperProvider = DoubleCheck.provider(AppModule_ProvideEventsDataMapperFactory.create(appModuleParam, provideProductsDataMapperProvider, provideShipmentDataMapperProvider));
      // The request manager comes from the module alone, and only the events repository takes it.
      this.provideRequestManagerProvider = DoubleCheck.provider(AppModule_ProvideRequestManagerFactory.create(appModuleParam));
      // The events repository has five inputs, all assigned above: API client, events preferences,
      // app preferences, events mapper and request manager.
      this.provideEventsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideEventsRepositoryFactory.create(appModuleParam, provideWelroLinApiClientProvider, provideEventsPreferencesProvider, provideAppPreferencesProvider, provideEventsDataMapperProvider, provideRequestManagerProvider));
      // The invoices database needs only the context; it must precede the DAO.
      this.provideInvoicesDatabaseProvider = DoubleCheck.provider(AppModule_ProvideInvoicesDatabaseFactory.create(appModuleParam, provideAppContextProvider));
      // The DAO is obtained from the database provider, so it is set after the database.
      this.provideInvoicesDaoProvider = DoubleCheck.provider(AppModule_ProvideInvoicesDaoFactory.create(appModuleParam, provideInvoicesDatabaseProvider));
      // The invoices mapper depends only on the module.
      this.provideInvoicesDataMapperProvider = DoubleCheck.provider(AppModule_ProvideInvoicesDataMapperFactory.create(appModuleParam));
      // The invoices repository is assigned after the DAO and mapper it consumes.
      this.provideInvoicesRepositoryProvider = DoubleCheck.provider(AppModule_ProvideInvoicesRepositoryFactory.create(appModuleParam, provideAppContextProvider, provideAppPreferencesProvider, provideWelroLinApiClientProvider, provideInvoicesDaoProvider, provideInvoicesDataMapperProvider));
      // The payment repository is assigned last; it needs the API client and preferences, and
      // nothing here depends on it.
      this.providePaymentRepositoryProvider = DoubleCheck.provider(AppModule_ProvidePaymentRepositoryFactory.create(appModuleParam, provideWelroLinApiClientProvider, provideAppPreferencesProvider));
    }

    /**
     * Each inject overload forwards to a private helper that reads the providers and sets the
     * target's fields. A helper's return value is the same instance it was given and is not used
     * by the caller.
     */
    @Override
    public void inject(Application application) {
      injectApplication(application);
    }

    /**
     * The service-down presenter gets a terms repository and a navigator; the navigator was built
     * with that same terms repository.
     */
    @Override
    public void inject(ServiceDownWarningPresenter presenter) {
      injectServiceDownWarningPresenter(presenter);
    }

    /**
     * On a component that has served no request yet, the splash helper's first lookup creates the
     * preferences, API client and account repository chain; its later lookups reuse them.
     */
    @Override
    public void inject(SplashPresenter presenter) {
      injectSplashPresenter(presenter);
    }

    @Override
    public void inject(TermsPresenter presenter) {
      injectTermsPresenter(presenter);
    }

    @Override
    public void inject(ActivationOnboardingPhonePresenter presenter) {
      injectActivationOnboardingPhonePresenter(presenter);
    }

    @Override
    public void inject(ActivationOnboardingOtpPresenter presenter) {
      injectActivationOnboardingOtpPresenter(presenter);
    }

    /**
     * The PIN setup presenter gets the account repository and the biometrics service.
     */
    @Override
    public void inject(PinSetupPresenter presenter) {
      injectPinSetupPresenter(presenter);
    }

    /**
     * The fingerprint onboarding presenter gets the biometrics service and also a PIN repository
     * that wraps that same service instance.
     */
    @Override
    public void inject(ActivationOnboardingFingerprintPresenter presenter) {
      injectActivationOnboardingFingerprintPresenter(presenter);
    }

    @Override
    public void inject(ActivationAccountCreatePresenter presenter) {
      injectActivationAccountCreatePresenter(presenter);
    }

    @Override
    public void inject(ActivationAccountVerifyPresenter presenter) {
      injectActivationAccountVerifyPresenter(presenter);
    }

    @Override
    public void inject(ActivationLoginPresenter presenter) {
      injectActivationLoginPresenter(presenter);
    }

    @Override
    public void inject(ActivationResetPresenter presenter) {
      injectActivationResetPresenter(presenter);
    }

    @Override
    public void inject(ActivationLockoutPresenter presenter) {
      injectActivationLockoutPresenter(presenter);
    }

    @Override
    public void inject(ActivationAccountConfirmPresenter presenter) {
      injectActivationAccountConfirmPresenter(presenter);
    }

    @Override
    public void inject(ActivationAccountSelectPresenter presenter) {
      injectActivationAccountSelectPresenter(presenter);
    }

    @Override
    public void inject(ActivationErrorPresenter presenter) {
      injectActivationErrorPresenter(presenter);
    }

    @Override
    public void inject(ActivationCompletedPresenter presenter) {
      injectActivationCompletedPresenter(presenter);
    }

    /**
     * The home presenter needs only the account repository and preferences.
     */
    @Override
    public void inject(HomePresenter presenter) {
      injectHomePresenter(presenter);
    }

    /**
     * The products list presenter's first injection creates a large part of the graph: products,
     * TV, troubleshooting and events repositories together with their mappers.
     */
    @Override
    public void inject(ProductsListPresenter presenter) {
      injectProductsListPresenter(presenter);
    }

    @Override
    public void inject(InvoiceInfoDebtCollectionPresenter presenter) {
      injectInvoiceInfoDebtCollectionPresenter(presenter);
    }

    @Override
    public void inject(InvoiceDetailsPresenter presenter) {
      injectInvoiceDetailsPresenter(presenter);
    }

    @Override
    public void inject(InvoiceInfoPresenter presenter) {
      injectInvoiceInfoPresenter(presenter);
    }

    @Override
    public void inject(InvoicesListPresenter presenter) {
      injectInvoicesListPresenter(presenter);
    }

    @Override
    public void inject(InvoiceInfoAvtaleGiroPresenter presenter) {
      injectInvoiceInfoAvtaleGiroPresenter(presenter);
    }

    @Override
    public void inject(EventCreateCasePresenter presenter) {
      injectEventCreateCasePresenter(presenter);
    }

    @Override
    public void inject(EventDetailsCasePresenter presenter) {
      injectEventDetailsCasePresenter(presenter);
    }

    @Override
    public void inject(EventDetailsCaseReplyPresenter presenter) {
      injectEventDetailsCaseReplyPresenter(presenter);
    }

    @Override
    public void inject(EventDetailsChatPresenter presenter) {
      injectEventDetailsChatPresenter(presenter);
    }

    @Override
    public void inject(EventDetailsEmailPresenter presenter) {
      injectEventDetailsEmailPresenter(presenter);
    }

    @Override
    public void inject(EventDetailsOrderPresenter presenter) {
      injectEventDetailsOrderPresenter(presenter);
    }

    @Override
    public void inject(EventDetailsSmsPresenter presenter) {
      injectEventDetailsSmsPresenter(presenter);
    }

    @Override
    public void inject(EventReplyCasePresenter presenter) {
      injectEventReplyCasePresenter(presenter);
    }

    @Override
    public void inject(EventsListPresenter presenter) {
      injectEventsListPresenter(presenter);
    }

    @Override
    public void inject(WebChatPresenter presenter) {
      injectWebChatPresenter(presenter);
    }

    @Override
    public void inject(ProductActionPresenter presenter) {
      injectProductActionPresenter(presenter);
    }

    @Override
    public void inject(ProductTroubleshootingPresenter presenter) {
      injectProductTroubleshootingPresenter(presenter);
    }

    @Override
    public void inject(InternetProductTroubleshootingStepPresenter presenter) {
      injectInternetProductTroubleshootingStepPresenter(presenter);
    }

    @Override
    public void inject(ProductDetailsInternetPresenter presenter) {
      injectProductDetailsInternetPresenter(presenter);
    }

    @Override
    public void inject(ProductInfoInternetPresenter presenter) {
      injectProductInfoInternetPresenter(presenter);
    }

    @Override
    public void inject(BandwidthMeasurementInfoPresenter presenter) {
      injectBandwidthMeasurementInfoPresenter(presenter);
    }

    @Override
    public void inject(ProductDetailsTvPresenter presenter) {
      injectProductDetailsTvPresenter(presenter);
    }

    @Override
    public void inject(ProductInfoTvPresenter presenter) {
      injectProductInfoTvPresenter(presenter);
    }

    @Override
    public void inject(ProductDetailsTvPackagePresenter presenter) {
      injectProductDetailsTvPackagePresenter(presenter);
    }

    @Override
    public void inject(ProductDetailsGenericPresenter presenter) {
      injectProductDetailsGenericPresenter(presenter);
    }

    @Override
    public void inject(GoodwillPresenter presenter) {
      injectGoodwillPresenter(presenter);
    }

    @Override
    public void inject(AboutPresenter presenter) {
      injectAboutPresenter(presenter);
    }

    /**
     * The body is empty: no field is set and no provider is read, so calling this creates no
     * dependency and leaves the presenter as it was.
     */
    @Override
    public void inject(BrowserPresenter presenter) {
      
    }

    /**
     * As with the browser presenter, nothing is injected here and the formatters instance is left
     * untouched.
     */
    @Override
    public void inject(Formatters formatters) {
      
    }

    /**
     * Nothing is injected here either; the call does not create any graph object.
     */
    @Override
    public void inject(Analytics analytics) {
      
    }

    /**
     * Each get() below returns the component's cached instance. The first get() on a fresh
     * component creates the context, preferences, OkHttp client, API, API client and account
     * repository in turn.
     */
    private Application injectApplication(Application instance) {
      Application_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      Application_MembersInjector.injectApiClient(instance, provideWelroLinApiClientProvider.get());
      Application_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    /**
     * The terms repository is requested first, so by the time the navigator is created its terms
     * dependency already exists and is reused.
     */
    private ServiceDownWarningPresenter injectServiceDownWarningPresenter(ServiceDownWarningPresenter instance) {
      ServiceDownWarningPresenter_MembersInjector.injectTermsRepository(instance, provideTermsRepositoryProvider.get());
      ServiceDownWarningPresenter_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
      return instance;
    }

    /**
     * The first lookup here, for the terms repository, creates the chain beneath it. The article
     * repository, navigator and preferences lookups that follow reuse those cached objects rather
     * than building new ones.
     */
    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
      SplashPresenter_MembersInjector.injectTermsRepository(instance, provideTermsRepositoryProvider.get());
      SplashPresenter_MembersInjector.injectArticleRepository(instance, provideArticlesRepositoryProvider.get());
      SplashPresenter_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
      SplashPresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      return instance;
    }

    private TermsPresenter injectTermsPresenter(TermsPresenter instance) {
      TermsPresenter_MembersInjector.injectTermsRepository(instance, provideTermsRepositoryProvider.get());
      TermsPresenter_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
      return instance;
    }

    /**
     * The phone onboarding step only needs account access.
     */
    private ActivationOnboardingPhonePresenter injectActivationOnboardingPhonePresenter(ActivationOnboardingPhonePresenter instance) {
      ActivationOnboardingPhonePresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    private ActivationOnboardingOtpPresenter injectActivationOnboardingOtpPresenter(ActivationOnboardingOtpPresenter instance) {
      ActivationOnboardingOtpPresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      ActivationOnboardingOtpPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    /**
     * This presenter receives the same biometrics service instance that the PIN repository was
     * built with.
     */
    private PinSetupPresenter injectPinSetupPresenter(PinSetupPresenter instance) {
      PinSetupPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      PinSetupPresenter_MembersInjector.injectBiometricsService(instance, provideBiometricsServiceProvider.get());
      return instance;
    }

    /**
     * The fingerprint onboarding presenter gets three dependencies. Its PIN repository and its
     * biometrics service both refer to one shared biometrics object.
     */
    private ActivationOnboardingFingerprintPresenter injectActivationOnboardingFingerprintPresenter(ActivationOnboardingFingerprintPresenter instance) {
      ActivationOnboardingFingerprintPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      ActivationOnboardingFingerprintPresenter_MembersInjector.injectBiometricsService(instance, provideBiometricsServiceProvider.get());
      ActivationOnboardingFingerprintPresenter_MembersInjector.injectPinRepository(instance, providePinRepositoryProvider.get());
      return instance;
    }

    private ActivationAccountCreatePresenter injectActivationAccountCreatePresenter(ActivationAccountCreatePresenter instance) {
      ActivationAccountCreatePresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      ActivationAccountCreatePresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    private ActivationAccountVerifyPresenter injectActivationAccountVerifyPresenter(ActivationAccountVerifyPresenter instance) {
      ActivationAccountVerifyPresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      ActivationAccountVerifyPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    /**
     * The login presenter gets the account repository, preferences and the PIN repository.
     * Requesting the PIN repository also creates the biometrics service if nothing has needed it
     * before.
     */
    private ActivationLoginPresenter injectActivationLoginPresenter(ActivationLoginPresenter instance) {
      ActivationLoginPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      ActivationLoginPresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      ActivationLoginPresenter_MembersInjector.injectPinRepository(instance, providePinRepositoryProvider.get());
      return instance;
    }

    /**
     * The reset, lockout and error presenters receive only preferences, so injecting them builds
     * nothing beyond context and preferences.
     */
    private ActivationResetPresenter injectActivationResetPresenter(ActivationResetPresenter instance) {
      ActivationResetPresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      return instance;
    }

    private ActivationLockoutPresenter injectActivationLockoutPresenter(ActivationLockoutPresenter instance) {
      ActivationLockoutPresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      return instance;
    }

    private ActivationAccountConfirmPresenter injectActivationAccountConfirmPresenter(ActivationAccountConfirmPresenter instance) {
      ActivationAccountConfirmPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    private ActivationAccountSelectPresenter injectActivationAccountSelectPresenter(ActivationAccountSelectPresenter instance) {
      ActivationAccountSelectPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    private ActivationErrorPresenter injectActivationErrorPresenter(ActivationErrorPresenter instance) {
      ActivationErrorPresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      return instance;
    }

    private ActivationCompletedPresenter injectActivationCompletedPresenter(ActivationCompletedPresenter instance) {
      ActivationCompletedPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    /**
     * The home presenter needs account and preferences only; both are usually cached by this point
     * from earlier screens.
     */
    private HomePresenter injectHomePresenter(HomePresenter instance) {
      HomePresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      HomePresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      return instance;
    }

    /**
     * The products repository request creates the TV repository, products preferences and mappers.
     * The events repository request then reuses the shared shipment and products mappers and
     * creates the events preferences, events mapper and request manager.
     */
    private ProductsListPresenter injectProductsListPresenter(ProductsListPresenter instance) {
      ProductsListPresenter_MembersInjector.injectProductRepository(instance, provideProductsRepositoryProvider.get());
      ProductsListPresenter_MembersInjector.injectTroubleshootingRepository(instance, provideTroubleshootingRepositoryProvider.get());
      ProductsListPresenter_MembersInjector.injectEventsRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    /**
     * The debt-collection presenter gets the articles and invoices repositories. On first use the
     * invoices request also creates the database and DAO.
     */
    private InvoiceInfoDebtCollectionPresenter injectInvoiceInfoDebtCollectionPresenter(InvoiceInfoDebtCollectionPresenter instance) {
      InvoiceInfoDebtCollectionPresenter_MembersInjector.injectArticlesRepository(instance, provideArticlesRepositoryProvider.get());
      InvoiceInfoDebtCollectionPresenter_MembersInjector.injectInvoicesRepository(instance, provideInvoicesRepositoryProvider.get());
      return instance;
    }

    /**
     * The invoice details presenter receives only the invoices repository.
     */
    private InvoiceDetailsPresenter injectInvoiceDetailsPresenter(InvoiceDetailsPresenter instance) {
      InvoiceDetailsPresenter_MembersInjector.injectInvoicesRepository(instance, provideInvoicesRepositoryProvider.get());
      return instance;
    }

    /**
     * The invoice info presenter uses the articles repository alone.
     */
    private InvoiceInfoPresenter injectInvoiceInfoPresenter(InvoiceInfoPresenter instance) {
      InvoiceInfoPresenter_MembersInjector.injectArticlesRepository(instance, provideArticlesRepositoryProvider.get());
      return instance;
    }

    /**
     * The only presenter handed the raw application context; it also gets preferences and the
     * invoices and payment repositories.
     */
    private InvoicesListPresenter injectInvoicesListPresenter(InvoicesListPresenter instance) {
      InvoicesListPresenter_MembersInjector.injectAppContext(instance, provideAppContextProvider.get());
      InvoicesListPresenter_MembersInjector.injectAppPreferences(instance, provideAppPreferencesProvider.get());
      InvoicesListPresenter_MembersInjector.injectInvoicesRepository(instance, provideInvoicesRepositoryProvider.get());
      InvoicesListPresenter_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
      return instance;
    }

    /**
     * The AvtaleGiro info presenter combines articles, invoices and payment repositories, all
     * shared with the invoices list presenter.
     */
    private InvoiceInfoAvtaleGiroPresenter injectInvoiceInfoAvtaleGiroPresenter(InvoiceInfoAvtaleGiroPresenter instance) {
      InvoiceInfoAvtaleGiroPresenter_MembersInjector.injectArticlesRepository(instance, provideArticlesRepositoryProvider.get());
      InvoiceInfoAvtaleGiroPresenter_MembersInjector.injectInvoicesRepository(instance, provideInvoicesRepositoryProvider.get());
      InvoiceInfoAvtaleGiroPresenter_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
      return instance;
    }

    /**
     * The create-case presenter sets its field through its own injector method, but it receives
     * the same events repository instance as the detail presenters.
     */
    private EventCreateCasePresenter injectEventCreateCasePresenter(EventCreateCasePresenter instance) {
      EventCreateCasePresenter_MembersInjector.injectEventRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    /**
     * The same EventDetailsBasePresenter_MembersInjector call serves each of the six event detail
     * presenters, case, case reply, chat, email, order and SMS. They get their events repository
     * through one shared injection method rather than a per-class injector.
     */
    private EventDetailsCasePresenter injectEventDetailsCasePresenter(EventDetailsCasePresenter instance) {
      EventDetailsBasePresenter_MembersInjector.injectEventsRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    private EventDetailsCaseReplyPresenter injectEventDetailsCaseReplyPresenter(EventDetailsCaseReplyPresenter instance) {
      EventDetailsBasePresenter_MembersInjector.injectEventsRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    private EventDetailsChatPresenter injectEventDetailsChatPresenter(EventDetailsChatPresenter instance) {
      EventDetailsBasePresenter_MembersInjector.injectEventsRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    private EventDetailsEmailPresenter injectEventDetailsEmailPresenter(EventDetailsEmailPresenter instance) {
      EventDetailsBasePresenter_MembersInjector.injectEventsRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    private EventDetailsOrderPresenter injectEventDetailsOrderPresenter(EventDetailsOrderPresenter instance) {
      EventDetailsBasePresenter_MembersInjector.injectEventsRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    private EventDetailsSmsPresenter injectEventDetailsSmsPresenter(EventDetailsSmsPresenter instance) {
      EventDetailsBasePresenter_MembersInjector.injectEventsRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    /**
     * Like the create-case presenter, the reply presenter uses its own injector's
     * injectEventRepository method, with the shared events repository.
     */
    private EventReplyCasePresenter injectEventReplyCasePresenter(EventReplyCasePresenter instance) {
      EventReplyCasePresenter_MembersInjector.injectEventRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    /**
     * The events list presenter gets the same events repository as the detail screens, so they all
     * work on one repository object.
     */
    private EventsListPresenter injectEventsListPresenter(EventsListPresenter instance) {
      EventsListPresenter_MembersInjector.injectEventsRepository(instance, provideEventsRepositoryProvider.get());
      return instance;
    }

    /**
     * The web chat presenter receives only the account repository.
     */
    private WebChatPresenter injectWebChatPresenter(WebChatPresenter instance) {
      WebChatPresenter_MembersInjector.injectAccountRepository(instance, provideAccountRepositoryProvider.get());
      return instance;
    }

    /**
     * The TV repository set here is the very instance the products repository was constructed
     * with, so both views of TV data come from one object.
     */
    private ProductActionPresenter injectProductActionPresenter(ProductActionPresenter instance) {
      ProductActionPresenter_MembersInjector.injectArticleRepository(instance, provideArticlesRepositoryProvider.get());
      ProductActionPresenter_MembersInjector.injectProductRepository(instance, provideProductsRepositoryProvider.get());
      ProductActionPresenter_MembersInjector.injectTvRepository(instance, provideTvRepositoryProvider.get());
      return instance;
    }

    /**
     * The troubleshooting presenter gets the products repository, not the troubleshooting
     * repository.
     */
    private ProductTroubleshootingPresenter injectProductTroubleshootingPresenter(ProductTroubleshootingPresenter instance) {
      ProductTroubleshootingPresenter_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
      return instance;
    }

    /**
     * The internet step presenter is filled through the
     * AbstractProductTroubleshootingStepPresenter_MembersInjector method, in the same way the
     * event detail presenters share one injector.
     */
    private InternetProductTroubleshootingStepPresenter injectInternetProductTroubleshootingStepPresenter(InternetProductTroubleshootingStepPresenter instance) {
      AbstractProductTroubleshootingStepPresenter_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
      return instance;
    }

    /**
     * The internet, TV and generic product detail presenters each receive only the shared products
     * repository.
     */
    private ProductDetailsInternetPresenter injectProductDetailsInternetPresenter(ProductDetailsInternetPresenter instance) {
      ProductDetailsInternetPresenter_MembersInjector.injectProductRepository(instance, provideProductsRepositoryProvider.get());
      return instance;
    }

    /**
     * The internet info and bandwidth info presenters each receive only the articles repository.
     */
    private ProductInfoInternetPresenter injectProductInfoInternetPresenter(ProductInfoInternetPresenter instance) {
      ProductInfoInternetPresenter_MembersInjector.injectArticleRepository(instance, provideArticlesRepositoryProvider.get());
      return instance;
    }

    private BandwidthMeasurementInfoPresenter injectBandwidthMeasurementInfoPresenter(BandwidthMeasurementInfoPresenter instance) {
      BandwidthMeasurementInfoPresenter_MembersInjector.injectArticleRepository(instance, provideArticlesRepositoryProvider.get());
      return instance;
    }

    private ProductDetailsTvPresenter injectProductDetailsTvPresenter(ProductDetailsTvPresenter instance) {
      ProductDetailsTvPresenter_MembersInjector.injectProductRepository(instance, provideProductsRepositoryProvider.get());
      return instance;
    }

    private ProductInfoTvPresenter injectProductInfoTvPresenter(ProductInfoTvPresenter instance) {
      ProductInfoTvPresenter_MembersInjector.injectArticleRepository(instance, provideArticlesRepositoryProvider.get());
      return instance;
    }

    /**
     * The TV package presenter reads the TV repository directly instead of going through the
     * products repository.
     */
    private ProductDetailsTvPackagePresenter injectProductDetailsTvPackagePresenter(ProductDetailsTvPackagePresenter instance) {
      ProductDetailsTvPackagePresenter_MembersInjector.injectTvRepository(instance, provideTvRepositoryProvider.get());
      return instance;
    }

    private ProductDetailsGenericPresenter injectProductDetailsGenericPresenter(ProductDetailsGenericPresenter instance) {
      ProductDetailsGenericPresenter_MembersInjector.injectProductRepository(instance, provideProductsRepositoryProvider.get());
      return instance;
    }

    /**
     * The goodwill presenter depends on the articles repository alone; injecting it on a fresh
     * component creates only the network chain and that repository.
     */
    private GoodwillPresenter injectGoodwillPresenter(GoodwillPresenter instance) {
      GoodwillPresenter_MembersInjector.injectArticleRepository(instance, provideArticlesRepositoryProvider.get());
      return instance;
    }

    /**
     * The about presenter also needs only the articles repository, the same cached instance every
     * article-reading presenter gets.
     */
    private AboutPresenter injectAboutPresenter(AboutPresenter instance) {
      AboutPresenter_MembersInjector.injectArticleRepository(instance, provideArticlesRepositoryProvider.get());
      return instance;
    }
  }
}
