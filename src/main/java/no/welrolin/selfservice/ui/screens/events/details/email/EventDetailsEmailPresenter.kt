/*
 * Creates the email details presenter from the generic event details base presenter typed to
 * EventEmail, filling its injected members on construction.
 */
package no.welrolin.selfservice.ui.screens.events.details.email

import no.welrolin.selfservice.data.domain.events.EventEmail
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBasePresenter

class EventDetailsEmailPresenter(
    view: EventDetailsEmailView,
    eventId: String
) : EventDetailsBasePresenter<EventEmail, EventDetailsEmailView>(view, eventId) {

    init {
        Injector.component.inject(this)
    }
}
