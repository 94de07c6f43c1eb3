/*
 * Each injectMembers call pulls one AccountRepository from the held provider and writes it into an
 * ActivationOnboardingPhonePresenter's field through the static helper. That helper is public, so
 * callers with a repository in hand can skip the provider.
 */
package no.welrolin.selfservice.ui.screens.activation.onboarding.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the injected fields of an existing ActivationOnboardingPhonePresenter (accountRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationOnboardingPhonePresenter_MembersInjector implements MembersInjector<ActivationOnboardingPhonePresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ActivationOnboardingPhonePresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<ActivationOnboardingPhonePresenter> create(Provider<AccountRepository> accountRepositoryProvider) {
    return new ActivationOnboardingPhonePresenter_MembersInjector(accountRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationOnboardingPhonePresenter instance) {
    // Called again on the same presenter, this asks the provider again and replaces the field;
    // whether the value differs depends on the provider's scope.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(ActivationOnboardingPhonePresenter instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
