/*
 * Creates the order details presenter from the generic event details base presenter typed to
 * EventOrder, filling its injected members on construction.
 */
package no.welrolin.selfservice.ui.screens.events.details.order

import no.welrolin.selfservice.data.domain.events.EventOrder
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBasePresenter

class EventDetailsOrderPresenter(
    view: EventDetailsOrderView,
    eventId: String
) : EventDetailsBasePresenter<EventOrder, EventDetailsOrderView>(view, eventId) {

    init {
        Injector.component.inject(this)
    }
}
