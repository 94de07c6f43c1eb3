package no.welrolin.selfservice.ui.screens.events.details.case_

import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBasePresenter

/**
 * Loading and delivery of the case come from the base presenter; this class only supplies the
 * types.
 */
class EventDetailsCasePresenter(view: EventDetailsCaseView, eventId: String) : EventDetailsBasePresenter<EventCase, EventDetailsCaseView>(view, eventId) {

    init {
        // Runs after the base presenter's constructor, so injected fields are still unset while
        // that constructor runs.
        Injector.component.inject(this)
    }
}
