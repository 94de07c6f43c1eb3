/*
 * Shows one case event with its replies and opens the reply flow for it. createPresenter builds
 * the presenter from the "event_id" extra. showDetails and showError are the view callbacks for
 * the loaded case or a failure. showDetails stores the case, enables the toolbar's reply item,
 * fills the header fields and rebuilds the reply rows. The reply item starts the reply screen for
 * a result, and onActivityResult shows the snackbar config that screen returns.
 */
package no.welrolin.selfservice.ui.screens.events.details.case_

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.data.domain.events.EventEmail
import no.welrolin.selfservice.data.domain.events.EventSms
import no.welrolin.selfservice.databinding.EventDetailsCaseActivityBinding
import no.welrolin.selfservice.databinding.EventDetailsCaseItemReplyBinding
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.events.EventsFormatter
import no.welrolin.selfservice.ui.screens.events.details.case_.reply.newEventDetailsCaseReplyIntent
import no.welrolin.selfservice.ui.screens.events.reply.case_.RESULT_REPLY_CASE_MESSAGE
import no.welrolin.selfservice.ui.screens.events.reply.case_.newEventReplyCaseIntent
import no.welrolin.selfservice.ui.widgets.Snackbar

class EventDetailsCaseActivity : BaseActivity<EventDetailsCaseActivityBinding, EventDetailsCasePresenter>(), EventDetailsCaseView {

    /**
     * Set in onCreate; showDetails reads it for the header date, the created date and each reply's
     * date.
     */
    private lateinit var formatter: EventsFormatter

    /**
     * The case last shown; the reply action needs it and stays disabled until it is loaded.
     */
    private var event: EventCase? = null

    override fun createPresenter(): EventDetailsCasePresenter {
        // The "event_id" key must match PARAM_EVENT_ID in newEventDetailsCaseIntent; a missing
        // extra throws here.
        return EventDetailsCasePresenter(this, intent.getStringExtra("event_id")!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formatter = EventsFormatter(this)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { navigateBack() }
        bindings.toolbar.inflateMenu(R.menu.event_details_case_menu)
        // The field is copied into a local so that the null check holds for the whole branch, even
        // if showDetails replaces the field.
        bindings.toolbar.setOnMenuItemClickListener { item ->
            val event = event
            if (item.itemId == R.id.event_details_case_menu_reply && event != null) {
                // The reply screen answers with a snackbar message, shown in onActivityResult.
                navigateTo(
                    newEventReplyCaseIntent(this, event),
                    requestCode = REQUEST_REPLY_CASE,
                    enterAnim = R.anim.activity_open_enter,
                    exitAnim = R.anim.activity_open_exit
                )
            }
            // Every menu click counts as handled, including a tap on the reply item before a case
            // is loaded, which then does nothing.
            true
        }

        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)
    }

    /**
     * Only REQUEST_REPLY_CASE is handled here; any other request code goes to the base class
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_REPLY_CASE) {
            // A cancelled reply shows nothing; the message extra is optional even on success.
            val message = data?.getSerializableTypedExtra<Snackbar.Config>(RESULT_REPLY_CASE_MESSAGE)
            if (resultCode == Activity.RESULT_OK && message != null) {
                Snackbar.make(bindings.root, message).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * This can run more than once for the same screen, so every view it touches is set again on
     * each call, hidden or shown.
     */
    override fun showDetails(event: EventCase) {
        this.event = event
        // The reply item stays disabled until the first case arrives, which matches the null check
        // in the menu listener.
        bindings.toolbar.menu.findItem(R.id.event_details_case_menu_reply).isEnabled = true

        bindings.toolbar.title = event.typeName
        bindings.textDate.text = formatter.formatRelativeUpdatedDate(event)

        // Each optional text is hidden when it is null or blank and its text is still assigned, so
        // an earlier value never lingers; a topic of "  " is hidden.
        bindings.topic.isGone = event.topic.isNullOrBlank()
        bindings.topic.text = event.topic

        bindings.status.isGone = event.status.isNullOrBlank()
        bindings.status.text = event.status

        bindings.description.isGone = event.description.isNullOrBlank()
        bindings.description.text = event.description

        // When createdAt is missing, createdDate is null and the created line is hidden, although
        // its text is still built from the format string.
        val createdDate = event.createdAt?.let { formatter.formatDate(it) }
        bindings.textCreated.isGone = createdDate.isNullOrBlank()
        bindings.textCreated.text = string(R.string.event_details_case_created).format(createdDate)

        // Cleared first because the details are shown again on every refresh of the events.
        bindings.repliesContainer.removeAllViews()
        // The empty-state view shows only when the case has no replies, so a case with 2 replies
        // gets 2 rows and no empty text.
        bindings.repliesEmpty.isGone = event.relativeEvents.isNotEmpty()
        event.relativeEvents.forEach { reply ->
            val item = EventDetailsCaseItemReplyBinding.inflate(layoutInflater, bindings.repliesContainer, false)
            item.date.text = formatter.formatRelativeUpdatedDate(reply)
            item.text.text = replyText(reply)
            // Only replies that are cases have a details screen; SMS and e-mail replies are
            // only listed here.
            if (reply is EventCase) {
                item.root.setOnClickListener { navigateTo(newEventDetailsCaseReplyIntent(this, reply)) }
            }
            bindings.repliesContainer.addView(item.root)
        }
    }

    override fun showError(throwable: Throwable) {
        toast(R.string.error_default_message)
    }

    /**
     * Case replies fall back from description to topic, SMS replies show their message and e-mail
     * replies their topic; any other type shows its type name. The result may be null.
     */
    private fun replyText(reply: Event): String? = when (reply) {
        is EventCase -> reply.description ?: reply.topic
        is EventSms -> reply.message
        is EventEmail -> reply.topic
        else -> reply.typeName
    }

    companion object {
        /**
         * Compared only in this activity's onActivityResult to pick out the reply screen's answer.
         */
        private const val REQUEST_REPLY_CASE = 1
    }
}
