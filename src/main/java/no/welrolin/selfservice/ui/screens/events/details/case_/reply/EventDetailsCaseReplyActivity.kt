/*
 * Shows a single case reply: the activity builds its presenter from the event_id intent extra,
 * then fills a date line and the reply text when showDetails delivers an EventCase, and shows one
 * generic toast on showError.
 */
package no.welrolin.selfservice.ui.screens.events.details.case_.reply

import android.os.Bundle

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.databinding.EventDetailsCaseReplyActivityBinding
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.events.EventsFormatter

class EventDetailsCaseReplyActivity : BaseActivity<EventDetailsCaseReplyActivityBinding, EventDetailsCaseReplyPresenter>(), EventDetailsCaseReplyView {

    /**
     * Assigned in onCreate and read by showDetails, so a call before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var formatter: EventsFormatter

    override fun createPresenter(): EventDetailsCaseReplyPresenter {
        // The !! throws if the extra is absent; the key must match PARAM_EVENT_ID used by
        // newEventDetailsCaseReplyIntent.
        return EventDetailsCaseReplyPresenter(this, intent.getStringExtra("event_id")!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formatter = EventsFormatter(this)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }
        bindings.toolbar.setTitle(R.string.event_details_case_reply_title)

        bindings.scroll.dispatchLiftOnScrollTo(bindings.header)
    }

    override fun showDetails(event: EventCase) {
        bindings.date.text = formatter.formatRelativeUpdatedDate(event)
        // The description goes in as plain text, unlike the chat screen, which renders it as HTML.
        bindings.reply.text = event.description
    }

    override fun showError(throwable: Throwable) {
        toast(R.string.error_default_message)
    }

}
