/*
 * Shows a single email event. The launching intent carries only the event id, which
 * createPresenter passes to the presenter along with this activity as its view. showDetails then
 * fills the toolbar title, relative date, subject, recipient and HTML body, hiding empty text
 * rows. showError only shows a generic toast.
 */
package no.welrolin.selfservice.ui.screens.events.details.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.core.view.isGone
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.EventEmail
import no.welrolin.selfservice.databinding.EventDetailsEmailActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.setRawHtmlContent
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.events.EventsFormatter

private const val PARAM_EVENT_ID = "event_id"

/**
 * Only the id is put in the extras, so the presenter must obtain the full event from it.
 */
fun newEventDetailsEmailIntent(context: Context, event: EventEmail): Intent {
    return Intent(context, EventDetailsEmailActivity::class.java)
        .putExtra(PARAM_EVENT_ID, event.id)
}

class EventDetailsEmailActivity :
    BaseActivity<EventDetailsEmailActivityBinding, EventDetailsEmailPresenter>(),
    EventDetailsEmailView {

    private lateinit var formatter: EventsFormatter

    /**
     * The !! throws if the activity was started without the event id extra, so launches should go
     * through newEventDetailsEmailIntent.
     */
    override fun createPresenter() =
        EventDetailsEmailPresenter(this, intent.getStringExtra(PARAM_EVENT_ID)!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formatter = EventsFormatter(this)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { navigateBack() }

        // The email HTML is rendered with JavaScript off, and a plain WebViewClient makes link
        // taps load inside this WebView instead of leaving the app.
        bindings.webView.settings.javaScriptEnabled = false
        bindings.webView.webViewClient = WebViewClient()
    }

    override fun showDetails(event: EventEmail) {
        bindings.toolbar.title = event.typeName

        bindings.textDate.text = formatter.formatRelativeUpdatedDate(event)

        bindings.textSubject.text = event.topic
        bindings.textSubject.isGone = event.topic.isNullOrBlank()

        // When the recipient is null or blank, the next line hides this row, so whatever the
        // format call produces in that case is never seen.
        bindings.textRecipient.text = string(R.string.event_details_email_recipient).format(
            event.recipient
        )
        bindings.textRecipient.isGone = event.recipient.isNullOrBlank()

        bindings.webView.setRawHtmlContent(event.html)
    }

    override fun showError(throwable: Throwable) {
        toast(R.string.error_default_message)
    }

}
