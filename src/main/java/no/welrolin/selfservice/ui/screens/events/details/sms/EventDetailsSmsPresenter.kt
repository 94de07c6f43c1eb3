/*
 * Presenter for SMS event details. Its behavior comes from the shared base presenter, and init
 * only requests dependency injection for this instance.
 */
package no.welrolin.selfservice.ui.screens.events.details.sms

import no.welrolin.selfservice.data.domain.events.EventSms
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBasePresenter

class EventDetailsSmsPresenter(view: EventDetailsSmsView, eventId: String) : EventDetailsBasePresenter<EventSms, EventDetailsSmsView>(view, eventId) {

    init {
        Injector.component.inject(this)
    }
}
