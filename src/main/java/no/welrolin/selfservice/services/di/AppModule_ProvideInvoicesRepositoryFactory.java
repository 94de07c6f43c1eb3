/*
 * Assembles an InvoicesRepository from five dependencies: an application Context, AppPreferences,
 * the WelroLinApiClient, an InvoicesDao and an InvoicesDataMapper. Each comes from a stored
 * provider. On every get() they are resolved in that order and handed to
 * AppModule.provideInvoicesRepository. No value is cached between calls, so the module method runs
 * on each get(). The static provideInvoicesRepository accepts values already resolved and turns a
 * null result into a NullPointerException.
 */
package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository;
import no.welrolin.selfservice.data.services.invoices.InvoicesDataMapper;
import no.welrolin.selfservice.data.services.invoices.db.dao.InvoicesDao;

public final class AppModule_ProvideInvoicesRepositoryFactory implements Factory<InvoicesRepository> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<WelroLinApiClient> apiClientProvider;

  private final Provider<InvoicesDao> invoicesDaoProvider;

  private final Provider<InvoicesDataMapper> invoicesDataMapperProvider;

  /**
   * The constructor only stores the five providers. None is called until get(), so creating the
   * factory builds no DAO, client or preferences.
   */
  public AppModule_ProvideInvoicesRepositoryFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<WelroLinApiClient> apiClientProvider, Provider<InvoicesDao> invoicesDaoProvider,
      Provider<InvoicesDataMapper> invoicesDataMapperProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.apiClientProvider = apiClientProvider;
    this.invoicesDaoProvider = invoicesDaoProvider;
    this.invoicesDataMapperProvider = invoicesDataMapperProvider;
  }

  @Override
  public InvoicesRepository get() {
    // Arguments are evaluated left to right. If a provider throws, for example while building the
    // DAO, the mapper provider and the module method are not reached.
    return provideInvoicesRepository(module, appContextProvider.get(), appPreferencesProvider.get(), apiClientProvider.get(), invoicesDaoProvider.get(), invoicesDataMapperProvider.get());
  }

  public static AppModule_ProvideInvoicesRepositoryFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<WelroLinApiClient> apiClientProvider, Provider<InvoicesDao> invoicesDaoProvider,
      Provider<InvoicesDataMapper> invoicesDataMapperProvider) {
    return new AppModule_ProvideInvoicesRepositoryFactory(module, appContextProvider, appPreferencesProvider, apiClientProvider, invoicesDaoProvider, invoicesDataMapperProvider);
  }

  public static InvoicesRepository provideInvoicesRepository(AppModule instance,
      Context appContext, AppPreferences appPreferences, WelroLinApiClient apiClient,
      InvoicesDao invoicesDao, InvoicesDataMapper invoicesDataMapper) {
    // The values are forwarded to the module in parameter order, and a null repository is rejected
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideInvoicesRepository(appContext, appPreferences, apiClient, invoicesDao, invoicesDataMapper));
  }
}
