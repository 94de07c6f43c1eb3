/*
 * Resolves one AccountRepository from its provider per injectMembers call and stores it in an
 * ActivationAccountSelectPresenter's field via the static helper. The component or a test may also
 * call that helper with a repository of its own.
 */
package no.welrolin.selfservice.ui.screens.activation.account.select;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the injected fields of an existing ActivationAccountSelectPresenter (accountRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationAccountSelectPresenter_MembersInjector implements MembersInjector<ActivationAccountSelectPresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ActivationAccountSelectPresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<ActivationAccountSelectPresenter> create(Provider<AccountRepository> accountRepositoryProvider) {
    return new ActivationAccountSelectPresenter_MembersInjector(accountRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationAccountSelectPresenter instance) {
    // A fresh get() on each call means injecting the same presenter twice may replace its
    // repository, depending on the provider's scope.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(ActivationAccountSelectPresenter instance, AccountRepository accountRepository) {
    // Overwrites any earlier value without a check.
    instance.accountRepository = accountRepository;
  }
}
