/*
 * Supplies an OkHttpClient by handing the stored AppModule and three dependencies to the module's
 * provideOkHttpClient. The constructor and create only store references, and nothing is resolved
 * until get is called. Each get call asks all three providers again and keeps no result, so
 * whether callers share one client depends on those providers and the module. The static
 * provideOkHttpClient can also be called directly with arguments that are already resolved.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.services.l10n.LocaleService;
import no.welrolin.selfservice.services.CrashlyticsService;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LocaleService> localeServiceProvider;

  private final Provider<CrashlyticsService> crashlyticsServiceProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LocaleService> localeServiceProvider,
      Provider<CrashlyticsService> crashlyticsServiceProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.localeServiceProvider = localeServiceProvider;
    this.crashlyticsServiceProvider = crashlyticsServiceProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the preferences, locale and crash reporting
    // providers are resolved in that order before the module method runs.
    return provideOkHttpClient(
        module, appPreferencesProvider.get(), localeServiceProvider.get(), crashlyticsServiceProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      AppModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LocaleService> localeServiceProvider,
      Provider<CrashlyticsService> crashlyticsServiceProvider) {
    return new AppModule_ProvideOkHttpClientFactory(
        module, appPreferencesProvider, localeServiceProvider, crashlyticsServiceProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      AppModule instance,
      AppPreferences appPreferences,
      LocaleService localeService,
      CrashlyticsService crashlyticsService) {
    // A null from the module method is turned into a NullPointerException here, so get never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(appPreferences, localeService, crashlyticsService));
  }
}
