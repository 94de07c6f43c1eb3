package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies The application wrapped by LokaliseService, the Context every other provider gets. Nothing is cached here; the component wraps this factory to keep one instance.
 */
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  /**
   * The module is only held here; a null module fails when get() runs, not when the factory is
   * built.
   */
  private final AppModule module;

  public AppModule_ProvideAppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AppModule_ProvideAppContextFactory create(AppModule module) {
    return new AppModule_ProvideAppContextFactory(module);
  }

  /**
   * Static so the component can call the module directly without building this factory.
   */
  public static Context provideAppContext(AppModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
