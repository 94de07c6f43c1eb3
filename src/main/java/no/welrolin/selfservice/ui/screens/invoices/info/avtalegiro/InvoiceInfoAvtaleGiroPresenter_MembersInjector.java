/*
 * Injects three repositories into an InvoiceInfoAvtaleGiroPresenter: articles, invoices and
 * payment. Each dependency has its own provider, which the constructor stores in parameter order
 * and which create simply forwards. injectMembers requests one value from each provider and
 * assigns it through the matching static setter. The fields are therefore always written in a
 * fixed order: articles, then invoices, then payment.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository;
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository;
import no.welrolin.selfservice.data.repositories.payment.PaymentRepository;

public final class InvoiceInfoAvtaleGiroPresenter_MembersInjector implements MembersInjector<InvoiceInfoAvtaleGiroPresenter> {
  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<InvoicesRepository> invoicesRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public InvoiceInfoAvtaleGiroPresenter_MembersInjector(
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<InvoicesRepository> invoicesRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.invoicesRepositoryProvider = invoicesRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<InvoiceInfoAvtaleGiroPresenter> create(
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<InvoicesRepository> invoicesRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new InvoiceInfoAvtaleGiroPresenter_MembersInjector(articlesRepositoryProvider, invoicesRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(InvoiceInfoAvtaleGiroPresenter instance) {
    injectArticlesRepository(instance, articlesRepositoryProvider.get());
    injectInvoicesRepository(instance, invoicesRepositoryProvider.get());
    // A throw from either earlier provider stops execution before this line, leaving the later
    // fields unassigned; the injector does not undo fields that were already set.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
  }

  public static void injectArticlesRepository(InvoiceInfoAvtaleGiroPresenter instance,
      ArticlesRepository articlesRepository) {
    instance.articlesRepository = articlesRepository;
  }

  public static void injectInvoicesRepository(InvoiceInfoAvtaleGiroPresenter instance,
      InvoicesRepository invoicesRepository) {
    instance.invoicesRepository = invoicesRepository;
  }

  /**
   * Like the other two setters, this overwrites any value the field already held, with no check
   * for null or for an earlier assignment.
   */
  public static void injectPaymentRepository(InvoiceInfoAvtaleGiroPresenter instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }
}
