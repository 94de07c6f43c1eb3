/*
 * Supplies the InvoicesDatabase by resolving an application Context from its provider and passing
 * it to AppModule.provideInvoicesDatabase.
 */
package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.services.invoices.db.InvoicesDatabase;

public final class AppModule_ProvideInvoicesDatabaseFactory implements Factory<InvoicesDatabase> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideInvoicesDatabaseFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public InvoicesDatabase get() {
    // No database is kept here, so each get() calls the module again. Any reuse of one database
    // instance must come from outside this class.
    return provideInvoicesDatabase(module, appContextProvider.get());
  }

  public static AppModule_ProvideInvoicesDatabaseFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideInvoicesDatabaseFactory(module, appContextProvider);
  }

  public static InvoicesDatabase provideInvoicesDatabase(AppModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for the
    // database.
    return Preconditions.checkNotNullFromProvides(instance.provideInvoicesDatabase(appContext));
  }
}
