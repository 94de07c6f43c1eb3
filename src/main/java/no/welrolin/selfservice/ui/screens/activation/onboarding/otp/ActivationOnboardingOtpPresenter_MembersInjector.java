/*
 * Gives an ActivationOnboardingOtpPresenter its preferences and account repository. injectMembers
 * fetches the preferences first, then the repository, and stores each through its static helper,
 * which can also be called with a value obtained elsewhere.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.otp;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the injected fields of an existing ActivationOnboardingOtpPresenter (appPreferences, accountRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationOnboardingOtpPresenter_MembersInjector implements MembersInjector<ActivationOnboardingOtpPresenter> {
  /**
   * Held as providers, so no dependency is resolved until a presenter is injected.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public ActivationOnboardingOtpPresenter_MembersInjector(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Returns the interface type, so callers see only MembersInjector.
   */
  public static MembersInjector<ActivationOnboardingOtpPresenter> create(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new ActivationOnboardingOtpPresenter_MembersInjector(appPreferencesProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationOnboardingOtpPresenter instance) {
    // If the account provider fails after this line, the presenter keeps the new preferences but
    // gets no repository.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAppPreferences(ActivationOnboardingOtpPresenter instance, AppPreferences appPreferences) {
    // A plain field store; repeated calls replace the value.
    instance.appPreferences = appPreferences;
  }

  public static void injectAccountRepository(ActivationOnboardingOtpPresenter instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
