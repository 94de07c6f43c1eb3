/*
 * Presenter for the chat details screen, inheriting all behaviour from EventDetailsBasePresenter
 * with EventChat types; its init block only injects dependencies into itself.
 */
package no.welrolin.selfservice.ui.screens.events.details.chat

import no.welrolin.selfservice.data.domain.events.EventChat
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBasePresenter

class EventDetailsChatPresenter(
        view: EventDetailsChatView,
        eventId: String
) : EventDetailsBasePresenter<EventChat, EventDetailsChatView>(view, eventId) {

    init {
        Injector.component.inject(this)
    }

}
