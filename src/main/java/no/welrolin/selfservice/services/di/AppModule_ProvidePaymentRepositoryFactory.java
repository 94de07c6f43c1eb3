/*
 * Supplies a PaymentRepository by passing the API client and app preferences to the AppModule's
 * providePaymentRepository. The constructor and create store only the module and two providers.
 * Every get call resolves both providers again and builds through the module, with no instance
 * kept here.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.payment.PaymentRepository;

public final class AppModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final AppModule module;

  private final Provider<WelroLinApiClient> apiClientProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AppModule_ProvidePaymentRepositoryFactory(
      AppModule module,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PaymentRepository get() {
    // The API client provider is resolved before the preferences provider, following left-to-right
    // argument evaluation.
    return providePaymentRepository(module, apiClientProvider.get(), appPreferencesProvider.get());
  }

  public static AppModule_ProvidePaymentRepositoryFactory create(
      AppModule module,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AppModule_ProvidePaymentRepositoryFactory(
        module, apiClientProvider, appPreferencesProvider);
  }

  public static PaymentRepository providePaymentRepository(
      AppModule instance, WelroLinApiClient apiClient, AppPreferences appPreferences) {
    // checkNotNullFromProvides throws instead of letting a null repository reach the code that
    // asked for it.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentRepository(apiClient, appPreferences));
  }
}
