/*
 * Supplies a ShipmentDataMapper by calling the AppModule's argument-free provideShipmentDataMapper
 * each time get is called. No instance is kept here.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.welrolin.selfservice.data.services.shipment.ShipmentDataMapper;

public final class AppModule_ProvideShipmentDataMapperFactory implements Factory<ShipmentDataMapper> {
  private final AppModule module;

  public AppModule_ProvideShipmentDataMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ShipmentDataMapper get() {
    return provideShipmentDataMapper(module);
  }

  public static AppModule_ProvideShipmentDataMapperFactory create(AppModule module) {
    return new AppModule_ProvideShipmentDataMapperFactory(module);
  }

  public static ShipmentDataMapper provideShipmentDataMapper(AppModule instance) {
    // A null result is turned into a NullPointerException instead of being handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideShipmentDataMapper());
  }
}
