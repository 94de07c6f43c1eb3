package no.welrolin.selfservice.services.di;

import no.welrolin.selfservice.data.services.l10n.LocaleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies A LocaleService over the raw application, which reads the language resource on each call. Nothing is cached here; the component wraps this factory to keep one instance.
 */
public final class AppModule_ProvideLocaleServiceFactory implements Factory<LocaleService> {
  /**
   * Each get() calls the module again; whether that returns a new LocaleService depends on the
   * module, not on this class.
   */
  private final AppModule module;

  public AppModule_ProvideLocaleServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocaleService get() {
    return provideLocaleService(module);
  }

  public static AppModule_ProvideLocaleServiceFactory create(AppModule module) {
    return new AppModule_ProvideLocaleServiceFactory(module);
  }

  /**
   * Static so the component can skip the factory; a null instance throws before the null check on
   * the result runs.
   */
  public static LocaleService provideLocaleService(AppModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocaleService());
  }
}
