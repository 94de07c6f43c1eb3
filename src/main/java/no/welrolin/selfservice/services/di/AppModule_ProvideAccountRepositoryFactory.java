/*
 * Builds an AccountRepository by pulling an application Context, AppPreferences and
 * WelroLinApiClient from their providers and passing them to AppModule.provideAccountRepository.
 * The constructor only stores the providers. Each get() resolves all three afresh, in that order,
 * and calls the module again, because nothing is cached here. The static provideAccountRepository
 * serves callers that already hold the three values, and turns a null from the module into a
 * NullPointerException.
 */
package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;

public final class AppModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<WelroLinApiClient> apiClientProvider;

  public AppModule_ProvideAccountRepositoryFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<WelroLinApiClient> apiClientProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AccountRepository get() {
    // Java evaluates arguments left to right, so if one provider throws, the providers after it
    // and the module method are never reached.
    return provideAccountRepository(module, appContextProvider.get(), appPreferencesProvider.get(), apiClientProvider.get());
  }

  public static AppModule_ProvideAccountRepositoryFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<WelroLinApiClient> apiClientProvider) {
    return new AppModule_ProvideAccountRepositoryFactory(module, appContextProvider, appPreferencesProvider, apiClientProvider);
  }

  public static AccountRepository provideAccountRepository(AppModule instance, Context appContext,
      AppPreferences appPreferences, WelroLinApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(appContext, appPreferences, apiClient));
  }
}
