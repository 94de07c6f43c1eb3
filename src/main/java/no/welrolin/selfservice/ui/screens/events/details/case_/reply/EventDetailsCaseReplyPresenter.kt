/*
 * Inherits all behaviour from EventDetailsBasePresenter, fixing its types to EventCase and the
 * case reply view.
 */
package no.welrolin.selfservice.ui.screens.events.details.case_.reply

import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBasePresenter

class EventDetailsCaseReplyPresenter(
        view: EventDetailsCaseReplyView,
        eventId: String
) : EventDetailsBasePresenter<EventCase, EventDetailsCaseReplyView>(view, eventId) {

    init {
        // Runs after the base constructor, so injected members are not yet set while that
        // constructor executes.
        Injector.component.inject(this)
    }

}
