/*
 * Supplies a BiometricsService straight from AppModule.provideBiometricsService. That method takes
 * no arguments, so the factory holds only the module.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.welrolin.selfservice.data.services.biometrics.BiometricsService;

public final class AppModule_ProvideBiometricsServiceFactory implements Factory<BiometricsService> {
  private final AppModule module;

  public AppModule_ProvideBiometricsServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BiometricsService get() {
    return provideBiometricsService(module);
  }

  public static AppModule_ProvideBiometricsServiceFactory create(AppModule module) {
    return new AppModule_ProvideBiometricsServiceFactory(module);
  }

  public static BiometricsService provideBiometricsService(AppModule instance) {
    // A null from the module ends in a NullPointerException here rather than a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricsService());
  }
}
