/*
 * Injects an EventsRepository into any EventDetailsBasePresenter, whatever its event and view
 * types. The type parameters only shape what injectMembers accepts. The static helper takes
 * wildcards, so one method serves every parameterization, and create lets the caller pick E and V.
 */
package no.welrolin.selfservice.ui.screens.events.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.domain.events.Event;
import no.welrolin.selfservice.data.repositories.events.EventsRepository;

/**
 * Fills the injected fields of an existing EventDetailsBasePresenter (eventsRepository); the presenter asks for them
 * from its init block.
 */
public final class EventDetailsBasePresenter_MembersInjector<E extends Event, V extends EventDetailsBaseView<E>> implements MembersInjector<EventDetailsBasePresenter<E, V>> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public EventDetailsBasePresenter_MembersInjector(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  public static <E extends Event, V extends EventDetailsBaseView<E>> MembersInjector<EventDetailsBasePresenter<E, V>> create(Provider<EventsRepository> eventsRepositoryProvider) {
    return new EventDetailsBasePresenter_MembersInjector<E, V>(eventsRepositoryProvider);
  }

  @Override
  public void injectMembers(EventDetailsBasePresenter<E, V> instance) {
    // One provider get() per call, passed to the wildcard helper; the provider's scope decides
    // whether presenters share a repository.
    injectEventsRepository(instance, eventsRepositoryProvider.get());
  }

  public static void injectEventsRepository(EventDetailsBasePresenter<?, ?> instance, EventsRepository eventsRepository) {
    instance.eventsRepository = eventsRepository;
  }
}
