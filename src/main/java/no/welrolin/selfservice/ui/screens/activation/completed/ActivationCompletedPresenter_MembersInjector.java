/*
 * On each injectMembers call, pulls an AccountRepository from the held provider and writes it into
 * an ActivationCompletedPresenter's field. The public static helper makes the same write for
 * callers that already hold a repository.
 */
package no.welrolin.selfservice.ui.screens.activation.completed;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the injected fields of an existing ActivationCompletedPresenter (accountRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationCompletedPresenter_MembersInjector implements MembersInjector<ActivationCompletedPresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ActivationCompletedPresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<ActivationCompletedPresenter> create(Provider<AccountRepository> accountRepositoryProvider) {
    return new ActivationCompletedPresenter_MembersInjector(accountRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationCompletedPresenter instance) {
    // One get() per call: the provider's scope, not this class, decides whether presenters share
    // the repository.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(ActivationCompletedPresenter instance, AccountRepository accountRepository) {
    // The field must be reachable from this package for this write to compile.
    instance.accountRepository = accountRepository;
  }
}
