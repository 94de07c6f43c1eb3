/*
 * Shows one SMS event. The presenter is built from the event id in the launching intent.
 * showDetails fills the toolbar title, the relative date, an optional recipient line and the HTML
 * message body in a web view. Any error passed to showError is shown only as a generic toast.
 */
package no.welrolin.selfservice.ui.screens.events.details.sms

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.EventSms
import no.welrolin.selfservice.databinding.EventDetailsSmsActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.setRawHtmlContent
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.events.EventsFormatter

class EventDetailsSmsActivity : BaseActivity<EventDetailsSmsActivityBinding, EventDetailsSmsPresenter>(), EventDetailsSmsView {

    private lateinit var formatter: EventsFormatter

    override fun createPresenter(): EventDetailsSmsPresenter {
        // This key must match the one newEventDetailsSmsIntent writes, and the !! throws if the
        // activity is started without that extra.
        return EventDetailsSmsPresenter(this, intent.getStringExtra("event_id")!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must be set before showDetails runs, or the lateinit access throws.
        formatter = EventsFormatter(this)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        bindings.webView.settings.javaScriptEnabled = true
        bindings.webView.webViewClient = WebViewClient()
    }

    override fun showDetails(event: EventSms) {
        bindings.toolbar.title = event.typeName
        bindings.textDate.text = formatter.formatRelativeUpdatedDate(event)
        bindings.textRecipient.text = String.format(string(R.string.event_details_sms_recipient), event.recipient)
        // Hides the line when the recipient is null or empty, so a formatted string with no value
        // is not shown.
        bindings.textRecipient.visibility = if (event.recipient.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindings.webView.setRawHtmlContent(event.message)
    }

    override fun showError(throwable: Throwable) {
        toast(R.string.error_default_message)
    }
}
