/*
 * Builds the Navigator from an AccountRepository and a TermsRepository, each taken from its own
 * provider, through AppModule.provideNavigator. The account repository is resolved before the
 * terms repository on each get(), and the module's result is checked for null before it is
 * returned.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.account.AccountRepository;
import no.welrolin.selfservice.data.repositories.terms.TermsRepository;
import no.welrolin.selfservice.ui.screens.landing.Navigator;

public final class AppModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final AppModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  /**
   * The constructor stores the providers without calling them, so neither repository is created
   * until get() runs.
   */
  public AppModule_ProvideNavigatorFactory(AppModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
  }

  @Override
  public Navigator get() {
    // Both repositories are requested anew and the module method runs on every call; this class
    // keeps no Navigator.
    return provideNavigator(module, accountRepositoryProvider.get(), termsRepositoryProvider.get());
  }

  public static AppModule_ProvideNavigatorFactory create(AppModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider) {
    return new AppModule_ProvideNavigatorFactory(module, accountRepositoryProvider, termsRepositoryProvider);
  }

  public static Navigator provideNavigator(AppModule instance,
      AccountRepository accountRepository, TermsRepository termsRepository) {
    // Static form for callers already holding both repositories. A null Navigator from the module
    // raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(accountRepository, termsRepository));
  }
}
