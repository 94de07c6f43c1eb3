/*
 * Supplies AppPreferences by asking the Context provider for a Context on each get() and handing
 * it to AppModule.provideAppPreferences.
 */
package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.prefs.AppPreferences;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppPreferencesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    // No instance is kept here, so every call runs the module method again with a newly resolved
    // Context.
    return provideAppPreferences(module, contextProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, contextProvider);
  }

  public static AppPreferences provideAppPreferences(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never reaches code that injects AppPreferences.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreferences(context));
  }
}
