/*
 * Supplies a TermsRepository by passing the API client, app preferences and AccountRepository to
 * the AppModule's provideTermsRepository. The three providers are stored at construction and asked
 * only inside get, once each per call. No result is cached, so repeated get calls reach the module
 * every time.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;
import no.welrolin.selfservice.data.repositories.terms.TermsRepository;

public final class AppModule_ProvideTermsRepositoryFactory implements Factory<TermsRepository> {
  private final AppModule module;

  private final Provider<WelroLinApiClient> apiClientProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Resolving the account repository can pull in that repository's own dependencies when get runs.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AppModule_ProvideTermsRepositoryFactory(
      AppModule module,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public TermsRepository get() {
    // The arguments are resolved in order: API client, preferences, then account repository. A
    // failure in an earlier provider stops the later ones from being asked.
    return provideTermsRepository(
        module, apiClientProvider.get(), appPreferencesProvider.get(), accountRepositoryProvider.get());
  }

  public static AppModule_ProvideTermsRepositoryFactory create(
      AppModule module,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AppModule_ProvideTermsRepositoryFactory(
        module, apiClientProvider, appPreferencesProvider, accountRepositoryProvider);
  }

  public static TermsRepository provideTermsRepository(
      AppModule instance,
      WelroLinApiClient apiClient,
      AppPreferences appPreferences,
      AccountRepository accountRepository) {
    // checkNotNullFromProvides rejects a null from the module, so callers of get never receive a
    // null TermsRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideTermsRepository(
        apiClient, appPreferences, accountRepository));
  }
}
