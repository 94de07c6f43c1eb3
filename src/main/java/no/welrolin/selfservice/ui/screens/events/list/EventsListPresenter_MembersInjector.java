/*
 * A Dagger members injector that fills the repository field of an EventsListPresenter that already
 * exists. injectMembers gets one value from the provider on each call and hands it to the static
 * setter.
 */
package no.welrolin.selfservice.ui.screens.events.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.events.EventsRepository;

/**
 * Fills the injected fields of an existing EventsListPresenter (eventsRepository); the presenter asks for them
 * from its init block.
 */
public final class EventsListPresenter_MembersInjector implements MembersInjector<EventsListPresenter> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public EventsListPresenter_MembersInjector(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  /**
   * A static factory that only wraps the provider; no repository is requested until injectMembers
   * runs.
   */
  public static MembersInjector<EventsListPresenter> create(Provider<EventsRepository> eventsRepositoryProvider) {
    return new EventsListPresenter_MembersInjector(eventsRepositoryProvider);
  }

  @Override
  public void injectMembers(EventsListPresenter instance) {
    injectEventsRepository(instance, eventsRepositoryProvider.get());
  }

  public static void injectEventsRepository(EventsListPresenter instance, EventsRepository eventsRepository) {
    // The field is written directly, so it has to stay visible to this class in the same package.
    instance.eventsRepository = eventsRepository;
  }
}
