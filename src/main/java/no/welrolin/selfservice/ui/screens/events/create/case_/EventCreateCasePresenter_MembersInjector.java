/*
 * Fills an EventCreateCasePresenter's events repository field. injectMembers reads one value from
 * the held provider and stores it via the static helper, which also serves callers that already
 * hold a repository.
 */
package no.welrolin.selfservice.ui.screens.events.create.case_;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.events.EventsRepository;

/**
 * Fills the injected fields of an existing EventCreateCasePresenter (eventRepository); the presenter asks for them
 * from its init block.
 */
public final class EventCreateCasePresenter_MembersInjector implements MembersInjector<EventCreateCasePresenter> {
  /**
   * Held unresolved until injection.
   */
  private final Provider<EventsRepository> eventRepositoryProvider;

  public EventCreateCasePresenter_MembersInjector(Provider<EventsRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<EventCreateCasePresenter> create(Provider<EventsRepository> eventRepositoryProvider) {
    return new EventCreateCasePresenter_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(EventCreateCasePresenter instance) {
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  public static void injectEventRepository(EventCreateCasePresenter instance, EventsRepository eventRepository) {
    // A direct store that replaces any earlier value; no provider is consulted here, so the caller
    // chooses the instance.
    instance.eventRepository = eventRepository;
  }
}
