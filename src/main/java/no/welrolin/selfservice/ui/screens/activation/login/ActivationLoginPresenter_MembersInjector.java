/*
 * Injects three dependencies into an ActivationLoginPresenter. injectMembers resolves them in a
 * fixed order (account repository, preferences, then PIN repository) and passes each to its own
 * static helper, which writes the field directly. Each helper stands alone, so a test can set just
 * one field. Nothing is cached: every injectMembers call asks all three providers again.
 */
package no.welrolin.selfservice.ui.screens.activation.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;
import no.welrolin.selfservice.data.repositories.pin.PinRepository;

/**
 * Fills the injected fields of an existing ActivationLoginPresenter (accountRepository, appPreferences, pinRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationLoginPresenter_MembersInjector implements MembersInjector<ActivationLoginPresenter> {
  /**
   * The three providers are kept unresolved, so building the injector fetches nothing.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<PinRepository> pinRepositoryProvider;

  public ActivationLoginPresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<PinRepository> pinRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.pinRepositoryProvider = pinRepositoryProvider;
  }

  public static MembersInjector<ActivationLoginPresenter> create(Provider<AccountRepository> accountRepositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<PinRepository> pinRepositoryProvider) {
    return new ActivationLoginPresenter_MembersInjector(accountRepositoryProvider, appPreferencesProvider, pinRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationLoginPresenter instance) {
    // If a later provider throws, the fields already written here stay set and the rest keep their
    // old values. For example, a failing PIN provider leaves account and preferences injected but
    // pinRepository unset.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectPinRepository(instance, pinRepositoryProvider.get());
  }

  public static void injectAccountRepository(ActivationLoginPresenter instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAppPreferences(ActivationLoginPresenter instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectPinRepository(ActivationLoginPresenter instance, PinRepository pinRepository) {
    instance.pinRepository = pinRepository;
  }
}
