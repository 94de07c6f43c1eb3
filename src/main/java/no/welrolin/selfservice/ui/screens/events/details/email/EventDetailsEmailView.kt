/*
 * Declares the email details view as the generic event details view for EventEmail.
 */
package no.welrolin.selfservice.ui.screens.events.details.email

import no.welrolin.selfservice.data.domain.events.EventEmail
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBaseView

interface EventDetailsEmailView : EventDetailsBaseView<EventEmail>
