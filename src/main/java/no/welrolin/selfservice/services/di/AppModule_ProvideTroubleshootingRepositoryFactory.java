package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.welrolin.selfservice.data.repositories.products.TroubleshootingRepository;

/**
 * Supplies a TroubleshootingRepository by asking the stored AppModule's
 * provideTroubleshootingRepository, which takes no arguments, each time get is called. The static
 * method lets the module be used directly without the factory.
 */
public final class AppModule_ProvideTroubleshootingRepositoryFactory implements Factory<TroubleshootingRepository> {
  private final AppModule module;

  public AppModule_ProvideTroubleshootingRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TroubleshootingRepository get() {
    return provideTroubleshootingRepository(module);
  }

  public static AppModule_ProvideTroubleshootingRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideTroubleshootingRepositoryFactory(module);
  }

  public static TroubleshootingRepository provideTroubleshootingRepository(AppModule instance) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTroubleshootingRepository());
  }
}
