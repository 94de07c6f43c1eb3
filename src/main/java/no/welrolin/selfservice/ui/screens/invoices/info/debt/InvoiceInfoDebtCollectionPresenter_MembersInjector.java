/*
 * Injects an articles repository and an invoices repository into an
 * InvoiceInfoDebtCollectionPresenter. The injector keeps two providers from construction.
 * injectMembers calls each provider once per injection and passes the results to static setters
 * that assign the presenter's fields, articles first, then invoices.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.debt;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository;

public final class InvoiceInfoDebtCollectionPresenter_MembersInjector implements MembersInjector<InvoiceInfoDebtCollectionPresenter> {
  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<InvoicesRepository> invoicesRepositoryProvider;

  public InvoiceInfoDebtCollectionPresenter_MembersInjector(
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<InvoicesRepository> invoicesRepositoryProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.invoicesRepositoryProvider = invoicesRepositoryProvider;
  }

  public static MembersInjector<InvoiceInfoDebtCollectionPresenter> create(
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<InvoicesRepository> invoicesRepositoryProvider) {
    return new InvoiceInfoDebtCollectionPresenter_MembersInjector(articlesRepositoryProvider, invoicesRepositoryProvider);
  }

  @Override
  public void injectMembers(InvoiceInfoDebtCollectionPresenter instance) {
    // The get() calls happen only here, at injection time, so the injector holds providers and
    // never repository instances; whether repeated calls yield the same instance depends on each
    // provider's binding.
    injectArticlesRepository(instance, articlesRepositoryProvider.get());
    injectInvoicesRepository(instance, invoicesRepositoryProvider.get());
  }

  public static void injectArticlesRepository(InvoiceInfoDebtCollectionPresenter instance,
      ArticlesRepository articlesRepository) {
    instance.articlesRepository = articlesRepository;
  }

  /**
   * Can be used on its own, for example to put a test repository on a presenter without building a
   * provider.
   */
  public static void injectInvoicesRepository(InvoiceInfoDebtCollectionPresenter instance,
      InvoicesRepository invoicesRepository) {
    instance.invoicesRepository = invoicesRepository;
  }
}
