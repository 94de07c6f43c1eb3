/*
 * Specializes the shared event-details view contract to order events, adding no members.
 */
package no.welrolin.selfservice.ui.screens.events.details.order

import no.welrolin.selfservice.data.domain.events.EventOrder
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBaseView

interface EventDetailsOrderView : EventDetailsBaseView<EventOrder>
