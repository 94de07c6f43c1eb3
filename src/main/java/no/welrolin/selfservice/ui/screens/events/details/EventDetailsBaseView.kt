/*
 * View contract for event detail screens, typed by the event class it shows.
 */
package no.welrolin.selfservice.ui.screens.events.details

import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.ui.screens.BaseView

interface EventDetailsBaseView<E : Event> : BaseView {
    fun showDetails(event: E)
    fun showError(throwable: Throwable)
}
