/*
 * Supplies a PinRepository by giving the AppModule's providePinRepository a BiometricsService and
 * AppPreferences. Both come from providers that are stored at construction and asked only when get
 * runs. The static providePinRepository takes resolved values, so it can build a repository
 * without any providers.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.pin.PinRepository;
import no.welrolin.selfservice.data.services.biometrics.BiometricsService;

public final class AppModule_ProvidePinRepositoryFactory implements Factory<PinRepository> {
  private final AppModule module;

  private final Provider<BiometricsService> biometricsServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AppModule_ProvidePinRepositoryFactory(
      AppModule module,
      Provider<BiometricsService> biometricsServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.biometricsServiceProvider = biometricsServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PinRepository get() {
    // The biometrics service is fetched first and then the preferences. Both are fetched again on
    // every call, because this class stores neither them nor the repository it returns.
    return providePinRepository(module, biometricsServiceProvider.get(), appPreferencesProvider.get());
  }

  public static AppModule_ProvidePinRepositoryFactory create(
      AppModule module,
      Provider<BiometricsService> biometricsServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AppModule_ProvidePinRepositoryFactory(
        module, biometricsServiceProvider, appPreferencesProvider);
  }

  public static PinRepository providePinRepository(
      AppModule instance,
      BiometricsService biometricsService,
      AppPreferences appPreferences) {
    // A null result from the module method fails here with a NullPointerException rather than
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePinRepository(biometricsService, appPreferences));
  }
}
