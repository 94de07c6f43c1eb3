/*
 * Supplies an EventReplyCasePresenter with its events repository after the presenter exists: the
 * injector holds a provider, and each injectMembers call takes one value from it and writes that
 * value straight into the presenter's field.
 */
package no.welrolin.selfservice.ui.screens.events.reply.case_;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.welrolin.selfservice.data.repositories.events.EventsRepository;

public final class EventReplyCasePresenter_MembersInjector implements MembersInjector<EventReplyCasePresenter> {
  private final Provider<EventsRepository> eventRepositoryProvider;

  public EventReplyCasePresenter_MembersInjector(Provider<EventsRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<EventReplyCasePresenter> create(Provider<EventsRepository> eventRepositoryProvider) {
    return new EventReplyCasePresenter_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(EventReplyCasePresenter instance) {
    // The provider is asked again on every call, so injecting the same presenter twice reassigns
    // the field with whatever the provider returns at that moment.
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  public static void injectEventRepository(EventReplyCasePresenter instance,
      EventsRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
