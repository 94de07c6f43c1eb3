/*
 * Shows one chat event: the activity builds its presenter from the event_id extra, and when
 * showDetails delivers an EventChat it sets the toolbar title, the date and an optional subject,
 * and renders the description as HTML in a WebView; errors produce a generic toast.
 */
package no.welrolin.selfservice.ui.screens.events.details.chat

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.EventChat
import no.welrolin.selfservice.databinding.EventDetailsChatActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.events.EventsFormatter

class EventDetailsChatActivity : BaseActivity<EventDetailsChatActivityBinding, EventDetailsChatPresenter>(), EventDetailsChatView {

    private lateinit var formatter: EventsFormatter

    override fun createPresenter(): EventDetailsChatPresenter {
        // Throws if the event_id extra is missing; the key matches the one
        // newEventDetailsChatIntent writes.
        return EventDetailsChatPresenter(this, intent.getStringExtra("event_id")!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formatter = EventsFormatter(this)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { navigateBack() }

        bindings.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        bindings.webView.webViewClient = WebViewClient()
    }

    override fun showDetails(event: EventChat) {
        bindings.toolbar.title = event.typeName
        bindings.textDate.text = formatter.formatRelativeUpdatedDate(event)
        // A null or blank topic hides the subject row, e.g. "  " gives GONE and "Billing" gives
        // VISIBLE.
        bindings.textSubject.visibility = if (event.topic.isNullOrBlank()) View.GONE else View.VISIBLE
        bindings.textSubject.text = event.topic
        bindings.webView.setHtmlContent(event.description)
    }

    override fun showError(throwable: Throwable) {
        toast(R.string.error_default_message)
    }

}
