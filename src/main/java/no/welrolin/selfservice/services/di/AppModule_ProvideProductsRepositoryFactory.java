/*
 * Builds a ProductsRepository from five dependencies: the API client, products preferences,
 * products data mapper, app preferences and TV repository. The constructor and create store the
 * providers, and get resolves all five and passes them to the AppModule's
 * provideProductsRepository. Nothing is cached, so each get call resolves every provider and calls
 * the module again. Whether the repository or any of its inputs is shared comes from the providers
 * and the module, not from this class.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository;
import no.welrolin.selfservice.data.repositories.products.ProductsRepository;
import no.welrolin.selfservice.data.services.products.ProductsDataMapper;
import no.welrolin.selfservice.data.services.products.prefs.ProductsPreferences;

public final class AppModule_ProvideProductsRepositoryFactory implements Factory<ProductsRepository> {
  private final AppModule module;

  private final Provider<WelroLinApiClient> apiClientProvider;

  private final Provider<ProductsPreferences> prefsProvider;

  private final Provider<ProductsDataMapper> mapperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * The TV repository is itself a dependency here. Resolving it can set off its own provider chain
   * before this repository is built.
   */
  private final Provider<TvRepository> tvRepositoryProvider;

  /**
   * The parameters are positional and are stored one to one. create and the static
   * provideProductsRepository use the same order, so a reordering has to be made in all three
   * places.
   */
  public AppModule_ProvideProductsRepositoryFactory(
      AppModule module,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<ProductsPreferences> prefsProvider,
      Provider<ProductsDataMapper> mapperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TvRepository> tvRepositoryProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.prefsProvider = prefsProvider;
    this.mapperProvider = mapperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tvRepositoryProvider = tvRepositoryProvider;
  }

  @Override
  public ProductsRepository get() {
    // The providers are resolved left to right: API client, products preferences, mapper, app
    // preferences, then TV repository. If one of these providers throws, the ones after it are not
    // asked and the module method does not run.
    return provideProductsRepository(
        module,
        apiClientProvider.get(),
        prefsProvider.get(),
        mapperProvider.get(),
        appPreferencesProvider.get(),
        tvRepositoryProvider.get());
  }

  public static AppModule_ProvideProductsRepositoryFactory create(
      AppModule module,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<ProductsPreferences> prefsProvider,
      Provider<ProductsDataMapper> mapperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TvRepository> tvRepositoryProvider) {
    return new AppModule_ProvideProductsRepositoryFactory(
        module,
        apiClientProvider,
        prefsProvider,
        mapperProvider,
        appPreferencesProvider,
        tvRepositoryProvider);
  }

  public static ProductsRepository provideProductsRepository(
      AppModule instance,
      WelroLinApiClient apiClient,
      ProductsPreferences prefs,
      ProductsDataMapper mapper,
      AppPreferences appPreferences,
      TvRepository tvRepository) {
    // A null from the module method is rejected with a NullPointerException, so get returns a
    // ProductsRepository or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideProductsRepository(
        apiClient, prefs, mapper, appPreferences, tvRepository));
  }
}
