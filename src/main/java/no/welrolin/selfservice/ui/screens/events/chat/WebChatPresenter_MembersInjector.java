/*
 * Writes an AccountRepository into a WebChatPresenter. injectMembers takes one value from the held
 * provider per call and passes it to the static helper, which stores it in the presenter's field
 * and can also be called directly.
 */
package no.welrolin.selfservice.ui.screens.events.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.account.AccountRepository;

/**
 * Fills the injected fields of an existing WebChatPresenter (accountRepository); the presenter asks for them
 * from its init block.
 */
public final class WebChatPresenter_MembersInjector implements MembersInjector<WebChatPresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public WebChatPresenter_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<WebChatPresenter> create(Provider<AccountRepository> accountRepositoryProvider) {
    return new WebChatPresenter_MembersInjector(accountRepositoryProvider);
  }

  @Override
  public void injectMembers(WebChatPresenter instance) {
    // The provider's scope decides whether presenters share the repository; this class keeps no
    // value of its own.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(WebChatPresenter instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
