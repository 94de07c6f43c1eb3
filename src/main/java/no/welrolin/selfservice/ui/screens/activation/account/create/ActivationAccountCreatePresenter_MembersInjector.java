/*
 * Wires two dependencies into an ActivationAccountCreatePresenter. injectMembers resolves the
 * preferences provider first and the account provider second, and stores each value through its
 * own static helper. Either helper can be called alone to set one field without touching the
 * other.
 */
package no.welrolin.selfservice.ui.screens.activation.account.create;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the injected fields of an existing ActivationAccountCreatePresenter (appPreferences, accountRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationAccountCreatePresenter_MembersInjector implements MembersInjector<ActivationAccountCreatePresenter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public ActivationAccountCreatePresenter_MembersInjector(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface, which is what callers
   * keep.
   */
  public static MembersInjector<ActivationAccountCreatePresenter> create(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new ActivationAccountCreatePresenter_MembersInjector(appPreferencesProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationAccountCreatePresenter instance) {
    // Order matters only on failure: if the preferences provider throws, neither field is set; if
    // the account provider throws, the preferences are already stored.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAppPreferences(ActivationAccountCreatePresenter instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectAccountRepository(ActivationAccountCreatePresenter instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
