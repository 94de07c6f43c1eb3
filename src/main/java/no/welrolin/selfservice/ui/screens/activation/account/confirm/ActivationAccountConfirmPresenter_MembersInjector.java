/*
 * Holds a provider for AccountRepository. On each injectMembers call it pulls one value from that
 * provider and writes it straight into the presenter's field through the static helper.
 */
package no.welrolin.selfservice.ui.screens.activation.account.confirm;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the injected fields of an existing ActivationAccountConfirmPresenter (accountRepository); the presenter asks for them
 * from its init block.
 */
public final class ActivationAccountConfirmPresenter_MembersInjector implements MembersInjector<ActivationAccountConfirmPresenter> {
  /**
   * Kept unresolved until injection, so building this injector never creates a repository.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ActivationAccountConfirmPresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<ActivationAccountConfirmPresenter> create(Provider<AccountRepository> accountRepositoryProvider) {
    return new ActivationAccountConfirmPresenter_MembersInjector(accountRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivationAccountConfirmPresenter instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(ActivationAccountConfirmPresenter instance, AccountRepository accountRepository) {
    // This is a direct field write: the presenter's field must be visible from this package, and
    // the value is stored exactly as given.
    instance.accountRepository = accountRepository;
  }
}
