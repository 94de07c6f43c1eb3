package no.welrolin.selfservice.ui.screens.events.details.case_

import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBaseView

/**
 * Case-event screen contract, fixed to EventCase through the shared details base view.
 */
interface EventDetailsCaseView : EventDetailsBaseView<EventCase>
