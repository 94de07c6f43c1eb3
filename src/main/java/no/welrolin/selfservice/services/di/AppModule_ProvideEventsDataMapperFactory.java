/*
 * Builds an EventsDataMapper from a ProductsDataMapper and a ShipmentDataMapper, each taken from
 * its own provider, by calling AppModule.provideEventsDataMapper. On each get() the products
 * mapper is resolved before the shipment mapper, and the result is checked for null before it is
 * returned.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.services.events.EventsDataMapper;
import no.welrolin.selfservice.data.services.products.ProductsDataMapper;
import no.welrolin.selfservice.data.services.shipment.ShipmentDataMapper;

public final class AppModule_ProvideEventsDataMapperFactory implements Factory<EventsDataMapper> {
  private final AppModule module;

  private final Provider<ProductsDataMapper> productsDataMapperProvider;

  private final Provider<ShipmentDataMapper> shipmentDataMapperProvider;

  /**
   * The constructor calls neither provider, so creating the factory does not build either mapper;
   * they are only produced when get() runs.
   */
  public AppModule_ProvideEventsDataMapperFactory(AppModule module,
      Provider<ProductsDataMapper> productsDataMapperProvider,
      Provider<ShipmentDataMapper> shipmentDataMapperProvider) {
    this.module = module;
    this.productsDataMapperProvider = productsDataMapperProvider;
    this.shipmentDataMapperProvider = shipmentDataMapperProvider;
  }

  @Override
  public EventsDataMapper get() {
    // Both mappers are requested anew on every call, and the module method runs every time,
    // because no mapper is cached in this class.
    return provideEventsDataMapper(module, productsDataMapperProvider.get(), shipmentDataMapperProvider.get());
  }

  public static AppModule_ProvideEventsDataMapperFactory create(AppModule module,
      Provider<ProductsDataMapper> productsDataMapperProvider,
      Provider<ShipmentDataMapper> shipmentDataMapperProvider) {
    return new AppModule_ProvideEventsDataMapperFactory(module, productsDataMapperProvider, shipmentDataMapperProvider);
  }

  /**
   * Static form for callers that already hold both mappers. It passes them unchanged to the module
   * and rejects a null result with a NullPointerException.
   */
  public static EventsDataMapper provideEventsDataMapper(AppModule instance,
      ProductsDataMapper productsDataMapper, ShipmentDataMapper shipmentDataMapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventsDataMapper(productsDataMapper, shipmentDataMapper));
  }
}
