/*
 * Supplies a ProductsDataMapper by passing an android Context and a ShipmentDataMapper to the
 * AppModule's provideProductsDataMapper. Construction only records the module and two providers.
 * Each get call resolves them afresh and asks the module again.
 */
package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.services.products.ProductsDataMapper;
import no.welrolin.selfservice.data.services.shipment.ShipmentDataMapper;

public final class AppModule_ProvideProductsDataMapperFactory implements Factory<ProductsDataMapper> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  /**
   * How long the shipment mapper lives depends on what this provider hands out, because nothing
   * here caches it.
   */
  private final Provider<ShipmentDataMapper> shipmentDataMapperProvider;

  public AppModule_ProvideProductsDataMapperFactory(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<ShipmentDataMapper> shipmentDataMapperProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.shipmentDataMapperProvider = shipmentDataMapperProvider;
  }

  @Override
  public ProductsDataMapper get() {
    // The context is resolved before the shipment mapper.
    return provideProductsDataMapper(module, appContextProvider.get(), shipmentDataMapperProvider.get());
  }

  public static AppModule_ProvideProductsDataMapperFactory create(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<ShipmentDataMapper> shipmentDataMapperProvider) {
    return new AppModule_ProvideProductsDataMapperFactory(
        module, appContextProvider, shipmentDataMapperProvider);
  }

  public static ProductsDataMapper provideProductsDataMapper(
      AppModule instance, Context appContext, ShipmentDataMapper shipmentDataMapper) {
    // Throws when the module returns null, so a ProductsDataMapper handed out through this class
    // is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductsDataMapper(appContext, shipmentDataMapper));
  }
}
