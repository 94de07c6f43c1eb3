/*
 * Injects two dependencies into a HomePresenter, an account repository and app preferences, each
 * from its own provider stored at construction. injectMembers fetches and assigns them one after
 * the other, account repository first. Each static setter writes exactly one field and can also be
 * called on its own.
 */
package no.welrolin.selfservice.ui.screens.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public HomePresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new HomePresenter_MembersInjector(accountRepositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    // If the first provider throws, this line never runs, so the presenter is left with neither
    // field set; if this provider throws, only the account repository has been assigned.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectAccountRepository(HomePresenter instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAppPreferences(HomePresenter instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
