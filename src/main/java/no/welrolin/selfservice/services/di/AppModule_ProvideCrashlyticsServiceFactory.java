/*
 * Supplies a CrashlyticsService from the argument-free AppModule.provideCrashlyticsService, so the
 * module is the only state held.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.welrolin.selfservice.services.CrashlyticsService;

public final class AppModule_ProvideCrashlyticsServiceFactory implements Factory<CrashlyticsService> {
  private final AppModule module;

  public AppModule_ProvideCrashlyticsServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CrashlyticsService get() {
    return provideCrashlyticsService(module);
  }

  public static AppModule_ProvideCrashlyticsServiceFactory create(AppModule module) {
    return new AppModule_ProvideCrashlyticsServiceFactory(module);
  }

  public static CrashlyticsService provideCrashlyticsService(AppModule instance) {
    // The module method runs on every call, and a null result raises a NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlyticsService());
  }
}
