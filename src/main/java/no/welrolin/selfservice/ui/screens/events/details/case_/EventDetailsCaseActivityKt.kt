/*
 * Builds the intent that opens EventDetailsCaseActivity for a case, and passes only the case id,
 * which the activity reads back when it creates its presenter. JvmName names the Java class that
 * holds these top-level members.
 */
@file:JvmName("EventDetailsCaseActivityKt")

package no.welrolin.selfservice.ui.screens.events.details.case_

import android.content.Context
import android.content.Intent

import no.welrolin.selfservice.data.domain.events.EventCase

/**
 * Must equal the "event_id" literal read in EventDetailsCaseActivity.createPresenter.
 */
private const val PARAM_EVENT_ID = "event_id"


fun newEventDetailsCaseIntent(context: Context, event: EventCase): Intent =
        Intent(context, EventDetailsCaseActivity::class.java)
                .putExtra(PARAM_EVENT_ID, event.id)
