/*
 * Supplies a TvRepository by passing the API client to the AppModule's provideTvRepository. The
 * provider is stored when the object is built and resolved on each get call, and this class keeps
 * no resulting repository.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.repositories.cms.tv.TvRepository;

public final class AppModule_ProvideTvRepositoryFactory implements Factory<TvRepository> {
  private final AppModule module;

  private final Provider<WelroLinApiClient> apiClientProvider;

  public AppModule_ProvideTvRepositoryFactory(
      AppModule module, Provider<WelroLinApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public TvRepository get() {
    // The API client is taken from its provider on every call, so its sharing follows that
    // provider.
    return provideTvRepository(module, apiClientProvider.get());
  }

  public static AppModule_ProvideTvRepositoryFactory create(
      AppModule module, Provider<WelroLinApiClient> apiClientProvider) {
    return new AppModule_ProvideTvRepositoryFactory(module, apiClientProvider);
  }

  public static TvRepository provideTvRepository(AppModule instance, WelroLinApiClient apiClient) {
    // A null from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTvRepository(apiClient));
  }
}
