/*
 * Ties the case reply screen's view contract to EventDetailsBaseView, with EventCase as the event
 * type it shows.
 */
package no.welrolin.selfservice.ui.screens.events.details.case_.reply

import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBaseView

interface EventDetailsCaseReplyView : EventDetailsBaseView<EventCase>
