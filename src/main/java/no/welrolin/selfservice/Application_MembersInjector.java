/*
 * Copies three dependencies into the lateinit fields of the running Application, one value per
 * provider. injectMembers asks the providers in a fixed order (preferences, API client, then
 * account repository) and passes each value to a static setter that only assigns the field, so a
 * setter can also be called alone with a ready value. The injector keeps no values itself: each
 * injectMembers call asks every provider again, and the provider decides whether that gives a new
 * object.
 */
package no.welrolin.selfservice;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the preferences, API client and account repository fields of the running Application.
 */
public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<WelroLinApiClient> apiClientProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public Application_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.apiClientProvider = apiClientProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<Application> create(Provider<AppPreferences> appPreferencesProvider,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new Application_MembersInjector(appPreferencesProvider, apiClientProvider, accountRepositoryProvider);
  }

  /**
   * Must run before Application reads any of these fields; reading a lateinit field earlier throws
   * UninitializedPropertyAccessException.
   */
  @Override
  public void injectMembers(Application instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAppPreferences(Application instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectApiClient(Application instance, WelroLinApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectAccountRepository(Application instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
