/*
 * Assembles an EventsRepository from five dependencies: the WelroLinApiClient, EventsPreferences,
 * AppPreferences, an EventsDataMapper and a RequestManager. One provider is stored for each. On
 * every get() they are resolved in that fixed order and passed to
 * AppModule.provideEventsRepository. No value is kept between calls, so each get() asks every
 * provider again and calls the module again. The static provideEventsRepository does the same for
 * values already in hand and turns a null result into a NullPointerException.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApiClient;
import no.welrolin.selfservice.data.prefs.AppPreferences;
import no.welrolin.selfservice.data.repositories.events.EventsRepository;
import no.welrolin.selfservice.data.services.RequestManager;
import no.welrolin.selfservice.data.services.events.EventsDataMapper;
import no.welrolin.selfservice.data.services.events.prefs.EventsPreferences;

public final class AppModule_ProvideEventsRepositoryFactory implements Factory<EventsRepository> {
  private final AppModule module;

  private final Provider<WelroLinApiClient> apiClientProvider;

  private final Provider<EventsPreferences> eventsPreferencesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EventsDataMapper> eventsDataMapperProvider;

  private final Provider<RequestManager> requestManagerProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is built
   * until get() runs.
   */
  public AppModule_ProvideEventsRepositoryFactory(AppModule module,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<EventsPreferences> eventsPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventsDataMapper> eventsDataMapperProvider,
      Provider<RequestManager> requestManagerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.eventsPreferencesProvider = eventsPreferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.eventsDataMapperProvider = eventsDataMapperProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public EventsRepository get() {
    // Arguments are evaluated left to right. If any of the five providers throws, those after it
    // in the list are not called and no repository is made.
    return provideEventsRepository(module, apiClientProvider.get(), eventsPreferencesProvider.get(), appPreferencesProvider.get(), eventsDataMapperProvider.get(), requestManagerProvider.get());
  }

  public static AppModule_ProvideEventsRepositoryFactory create(AppModule module,
      Provider<WelroLinApiClient> apiClientProvider,
      Provider<EventsPreferences> eventsPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EventsDataMapper> eventsDataMapperProvider,
      Provider<RequestManager> requestManagerProvider) {
    return new AppModule_ProvideEventsRepositoryFactory(module, apiClientProvider, eventsPreferencesProvider, appPreferencesProvider, eventsDataMapperProvider, requestManagerProvider);
  }

  public static EventsRepository provideEventsRepository(AppModule instance,
      WelroLinApiClient apiClient, EventsPreferences eventsPreferences,
      AppPreferences appPreferences, EventsDataMapper eventsDataMapper,
      RequestManager requestManager) {
    // The values are forwarded to the module in the same order as the parameters, and a null
    // repository is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsRepository(apiClient, eventsPreferences, appPreferences, eventsDataMapper, requestManager));
  }
}
