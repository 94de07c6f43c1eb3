/*
 * Builds the intent that opens the case reply screen, passing only the event's id under the key
 * the activity reads back.
 */
@file:JvmName("EventDetailsCaseReplyActivityKt")

package no.welrolin.selfservice.ui.screens.events.details.case_.reply

import android.content.Context
import android.content.Intent

import no.welrolin.selfservice.data.domain.events.EventCase

private const val PARAM_EVENT_ID = "event_id"


fun newEventDetailsCaseReplyIntent(context: Context, event: EventCase): Intent =
        Intent(context, EventDetailsCaseReplyActivity::class.java)
                .putExtra(PARAM_EVENT_ID, event.id)
