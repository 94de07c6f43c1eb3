/*
 * Obtains the InvoicesDao by asking the module to derive it from an InvoicesDatabase, which is
 * taken from its provider each time get() runs.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.services.invoices.db.InvoicesDatabase;
import no.welrolin.selfservice.data.services.invoices.db.dao.InvoicesDao;

public final class AppModule_ProvideInvoicesDaoFactory implements Factory<InvoicesDao> {
  private final AppModule module;

  private final Provider<InvoicesDatabase> databaseProvider;

  public AppModule_ProvideInvoicesDaoFactory(AppModule module,
      Provider<InvoicesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InvoicesDao get() {
    // The DAO depends on the database, so the database provider runs first and the module receives
    // an already built database.
    return provideInvoicesDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideInvoicesDaoFactory create(AppModule module,
      Provider<InvoicesDatabase> databaseProvider) {
    return new AppModule_ProvideInvoicesDaoFactory(module, databaseProvider);
  }

  public static InvoicesDao provideInvoicesDao(AppModule instance, InvoicesDatabase database) {
    // A null DAO from the module causes a NullPointerException here rather than reaching the code
    // that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideInvoicesDao(database));
  }
}
