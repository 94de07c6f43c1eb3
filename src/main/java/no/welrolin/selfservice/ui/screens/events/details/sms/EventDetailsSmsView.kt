/*
 * Specializes the shared event-details view contract to SMS events, adding no members.
 */
package no.welrolin.selfservice.ui.screens.events.details.sms

import no.welrolin.selfservice.data.domain.events.EventSms
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBaseView

interface EventDetailsSmsView : EventDetailsBaseView<EventSms>
