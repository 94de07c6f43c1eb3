/*
 * Declares the chat screen's view contract as EventDetailsBaseView specialised to EventChat.
 */
package no.welrolin.selfservice.ui.screens.events.details.chat

import no.welrolin.selfservice.data.domain.events.EventChat
import no.welrolin.selfservice.ui.screens.events.details.EventDetailsBaseView

interface EventDetailsChatView : EventDetailsBaseView<EventChat>
