/*
 * Builds the intent that opens the SMS details screen, carrying only the event id, which the
 * activity reads back under the same key.
 */
@file:JvmName("EventDetailsSmsActivityKt")

package no.welrolin.selfservice.ui.screens.events.details.sms

import android.content.Context
import android.content.Intent
import no.welrolin.selfservice.data.domain.events.EventSms

private const val PARAM_EVENT_ID = "event_id"

fun newEventDetailsSmsIntent(context: Context, event: EventSms): Intent =
        Intent(context, EventDetailsSmsActivity::class.java)
                .putExtra(PARAM_EVENT_ID, event.id)
