/*
 * Supplies an ArticlesRepository whose only dependency is the WelroLinApiClient. The client is
 * fetched from its provider on every get() and passed to AppModule.provideArticlesRepository.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;

public final class AppModule_ProvideArticlesRepositoryFactory implements Factory<ArticlesRepository> {
  private final AppModule module;

  private final Provider<WelroLinApiClient> apiClientProvider;

  public AppModule_ProvideArticlesRepositoryFactory(AppModule module,
      Provider<WelroLinApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ArticlesRepository get() {
    // No repository is stored, so two get() calls run the module method twice. Whether they return
    // the same object depends on the module, not on this class.
    return provideArticlesRepository(module, apiClientProvider.get());
  }

  public static AppModule_ProvideArticlesRepositoryFactory create(AppModule module,
      Provider<WelroLinApiClient> apiClientProvider) {
    return new AppModule_ProvideArticlesRepositoryFactory(module, apiClientProvider);
  }

  public static ArticlesRepository provideArticlesRepository(AppModule instance,
      WelroLinApiClient apiClient) {
    // A null returned by the module is turned into a NullPointerException here instead of being
    // handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideArticlesRepository(apiClient));
  }
}
