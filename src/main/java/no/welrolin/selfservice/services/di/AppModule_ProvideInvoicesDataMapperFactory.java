/*
 * Supplies an InvoicesDataMapper from the argument-free AppModule.provideInvoicesDataMapper, so
 * only the module is held.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.welrolin.selfservice.data.services.invoices.InvoicesDataMapper;

public final class AppModule_ProvideInvoicesDataMapperFactory implements Factory<InvoicesDataMapper> {
  private final AppModule module;

  public AppModule_ProvideInvoicesDataMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public InvoicesDataMapper get() {
    return provideInvoicesDataMapper(module);
  }

  public static AppModule_ProvideInvoicesDataMapperFactory create(AppModule module) {
    return new AppModule_ProvideInvoicesDataMapperFactory(module);
  }

  public static InvoicesDataMapper provideInvoicesDataMapper(AppModule instance) {
    // The module method runs on each call, and a null result is turned into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInvoicesDataMapper());
  }
}
