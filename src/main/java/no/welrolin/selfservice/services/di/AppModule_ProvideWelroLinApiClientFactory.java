/*
 * Produces the WelroLinApiClient by resolving AppPreferences and then WelroLinApi from their
 * providers and passing both to AppModule.provideWelroLinApiClient. The client is checked for null
 * before it is returned.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApi;
import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;

/**
 * Supplies the WelroLinApiClient by combining AppPreferences with the WelroLinApi. The API in
 * turn is built from the OkHttpClient.
 */
public final class AppModule_ProvideWelroLinApiClientFactory implements Factory<WelroLinApiClient> {
  private final AppModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<WelroLinApi> apiProvider;

  /**
   * Only the providers are stored; neither is called until get(), so building the factory creates
   * no API or preferences.
   */
  public AppModule_ProvideWelroLinApiClientFactory(AppModule module,
      Provider<AppPreferences> appPreferencesProvider, Provider<WelroLinApi> apiProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public WelroLinApiClient get() {
    // Nothing is cached here, so repeated get() calls run the module method each time. Any sharing
    // of one client must come from outside this class.
    return provideWelroLinApiClient(module, appPreferencesProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideWelroLinApiClientFactory create(AppModule module,
      Provider<AppPreferences> appPreferencesProvider, Provider<WelroLinApi> apiProvider) {
    return new AppModule_ProvideWelroLinApiClientFactory(module, appPreferencesProvider, apiProvider);
  }

  public static WelroLinApiClient provideWelroLinApiClient(AppModule instance,
      AppPreferences appPreferences, WelroLinApi api) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // client is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideWelroLinApiClient(appPreferences, api));
  }
}
