/*
 * Builds the intent that opens the chat details screen, carrying only the event's id under the key
 * the activity reads.
 */
@file:JvmName("EventDetailsChatActivityKt")

package no.welrolin.selfservice.ui.screens.events.details.chat

import android.content.Context
import android.content.Intent

import no.welrolin.selfservice.data.domain.events.EventChat

private const val PARAM_EVENT_ID = "event_id"


fun newEventDetailsChatIntent(context: Context, event: EventChat): Intent =
        Intent(context, EventDetailsChatActivity::class.java)
                .putExtra(PARAM_EVENT_ID, event.id)
