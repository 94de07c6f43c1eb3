/*
 * Gives an ActivationAccountVerifyPresenter its preferences and account repository. Each
 * injectMembers call draws one value from each provider, preferences first, and hands it to the
 * matching static helper, which writes the field directly.
 */
package no.welrolin.selfservice.ui.screens.activation.account.verify;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the injected fields of an existing ActivationAccountVerifyPresenter (appPreferences, accountRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationAccountVerifyPresenter_MembersInjector implements MembersInjector<ActivationAccountVerifyPresenter> {
  /**
   * Providers are held unresolved; nothing is fetched until injectMembers runs.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public ActivationAccountVerifyPresenter_MembersInjector(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<ActivationAccountVerifyPresenter> create(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new ActivationAccountVerifyPresenter_MembersInjector(appPreferencesProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationAccountVerifyPresenter instance) {
    // If this get() throws, neither field is set; if the account get() below throws, the
    // preferences field stays set.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAppPreferences(ActivationAccountVerifyPresenter instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Replaces whatever the field held; the value is stored as given.
   */
  public static void injectAccountRepository(ActivationAccountVerifyPresenter instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
