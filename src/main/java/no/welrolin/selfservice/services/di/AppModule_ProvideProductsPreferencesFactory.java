/*
 * Supplies ProductsPreferences by passing a Context, taken from its provider when get runs, to the
 * AppModule's provideProductsPreferences. The class keeps no instance, so each get call reaches
 * the module again.
 */
package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.services.products.prefs.ProductsPreferences;

public final class AppModule_ProvideProductsPreferencesFactory implements Factory<ProductsPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideProductsPreferencesFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductsPreferences get() {
    return provideProductsPreferences(module, contextProvider.get());
  }

  public static AppModule_ProvideProductsPreferencesFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideProductsPreferencesFactory(module, contextProvider);
  }

  public static ProductsPreferences provideProductsPreferences(AppModule instance, Context context) {
    // checkNotNullFromProvides raises a NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductsPreferences(context));
  }
}
