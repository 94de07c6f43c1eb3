/*
 * Supplies EventsPreferences by resolving a Context from its provider on each get() and passing it
 * to AppModule.provideEventsPreferences.
 */
package no.welrolin.selfservice.services.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.services.events.prefs.EventsPreferences;

public final class AppModule_ProvideEventsPreferencesFactory implements Factory<EventsPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideEventsPreferencesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsPreferences get() {
    // Nothing is cached here, so each call resolves a Context again and asks the module for
    // preferences again.
    return provideEventsPreferences(module, contextProvider.get());
  }

  public static AppModule_ProvideEventsPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideEventsPreferencesFactory(module, contextProvider);
  }

  public static EventsPreferences provideEventsPreferences(AppModule instance, Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsPreferences(context));
  }
}
