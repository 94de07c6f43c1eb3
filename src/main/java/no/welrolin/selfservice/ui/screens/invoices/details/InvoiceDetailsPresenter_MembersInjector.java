/*
 * Sets the invoices repository on an InvoiceDetailsPresenter from a provider that this injector
 * keeps. create and the constructor do the same thing, except that create returns the
 * MembersInjector interface type.
 */
package no.welrolin.selfservice.ui.screens.invoices.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository;

public final class InvoiceDetailsPresenter_MembersInjector implements MembersInjector<InvoiceDetailsPresenter> {
  private final Provider<InvoicesRepository> invoicesRepositoryProvider;

  public InvoiceDetailsPresenter_MembersInjector(
      Provider<InvoicesRepository> invoicesRepositoryProvider) {
    this.invoicesRepositoryProvider = invoicesRepositoryProvider;
  }

  public static MembersInjector<InvoiceDetailsPresenter> create(
      Provider<InvoicesRepository> invoicesRepositoryProvider) {
    return new InvoiceDetailsPresenter_MembersInjector(invoicesRepositoryProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailsPresenter instance) {
    // Java evaluates the arguments before the setter runs, so the provider is called first; a null
    // presenter therefore still costs one get() before the NullPointerException.
    injectInvoicesRepository(instance, invoicesRepositoryProvider.get());
  }

  public static void injectInvoicesRepository(InvoiceDetailsPresenter instance,
      InvoicesRepository invoicesRepository) {
    instance.invoicesRepository = invoicesRepository;
  }
}
