/*
 * Injects four dependencies into an InvoicesListPresenter: an Android Context, app preferences, an
 * invoices repository and a payment repository. The constructor stores one provider per
 * dependency, and create forwards them unchanged. injectMembers asks each provider once, in that
 * order, and hands each value to a static setter that writes the matching presenter field. Those
 * setters are public, so a caller can assign a single field with a value of its own.
 */
package no.welrolin.selfservice.ui.screens.invoices.list;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.invoices.InvoicesRepository;
import no.welrolin.selfservice.data.repositories.payment.PaymentRepository;

public final class InvoicesListPresenter_MembersInjector implements MembersInjector<InvoicesListPresenter> {
  /**
   * Typed only as Context; this class does not check which kind of context the provider returns,
   * and the presenter stores exactly that object.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<InvoicesRepository> invoicesRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public InvoicesListPresenter_MembersInjector(Provider<Context> appContextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<InvoicesRepository> invoicesRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.invoicesRepositoryProvider = invoicesRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<InvoicesListPresenter> create(
      Provider<Context> appContextProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<InvoicesRepository> invoicesRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new InvoicesListPresenter_MembersInjector(appContextProvider, appPreferencesProvider, invoicesRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(InvoicesListPresenter instance) {
    // The context is assigned first. If a later provider throws, the presenter keeps the fields
    // set before it and lacks the rest; for example, a failing payment provider leaves three of
    // the four fields assigned.
    injectAppContext(instance, appContextProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectInvoicesRepository(instance, invoicesRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
  }

  public static void injectAppContext(InvoicesListPresenter instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectAppPreferences(InvoicesListPresenter instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectInvoicesRepository(InvoicesListPresenter instance,
      InvoicesRepository invoicesRepository) {
    instance.invoicesRepository = invoicesRepository;
  }

  public static void injectPaymentRepository(InvoicesListPresenter instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }
}
