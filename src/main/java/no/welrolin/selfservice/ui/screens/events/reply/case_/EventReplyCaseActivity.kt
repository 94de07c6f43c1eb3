/*
 * Screen for writing a reply to an EventCase passed in the launch intent, with submission handled
 * by the presenter. The send menu item hands the text to the presenter, which calls back
 * showProgress, closeScreen or showError. applyUiState derives the send button's enabled state and
 * the progress visibility from isLoading and the current text, and it runs on every text change
 * and every progress change. On success the screen returns RESULT_OK with a Snackbar.Config for
 * the caller to display.
 */
package no.welrolin.selfservice.ui.screens.events.reply.case_

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.databinding.EventReplyCaseActivityBinding
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.showKeyboard
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.widgets.Snackbar

private const val MESSAGE_MAX_LENGTH = 1500
private const val PARAM_CASE_EVENT = "case_event"

const val RESULT_REPLY_CASE_MESSAGE = "result_reply_case_message"

fun newEventReplyCaseIntent(context: Context, event: EventCase): Intent = Intent(context, EventReplyCaseActivity::class.java)
    .putExtra(PARAM_CASE_EVENT, event)

class EventReplyCaseActivity : BaseActivity<EventReplyCaseActivityBinding, EventReplyCasePresenter>(), EventReplyCaseView {

    private var isLoading = false
    // Marks that the pending error came from a send, so showError picks a dialog over a toast.
    private var isSubmittingCase = false

    // The activity must be started with an intent from newEventReplyCaseIntent; without the extra,
    // `!!` throws.
    override fun createPresenter(): EventReplyCasePresenter = EventReplyCasePresenter(view = this, event = intent.getSerializableTypedExtra<EventCase>(PARAM_CASE_EVENT)!!)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_24px)
            setNavigationOnClickListener { onBackPressed() }
            setTitle(R.string.event_reply_case_title)
            inflateMenu(R.menu.event_reply_case_menu)
            setOnMenuItemClickListener {
                if (it.itemId == R.id.event_reply_case_menu_send) {
                    isSubmittingCase = true
                    presenter.replyCase(bindings.message.text.toString())
                    showKeyboard(false)
                }
                // Returning true consumes every menu click, not only send.
                true
            }
        }

        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)

        bindings.message.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = applyUiState()
        })

        // Caps the message at 1500 characters as it is typed.
        bindings.message.filters = arrayOf(InputFilter.LengthFilter(MESSAGE_MAX_LENGTH))

        // Sets the initial state; with empty text the send item starts disabled.
        applyUiState()

        bindings.message.requestFocus()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    override fun showProgress(show: Boolean) {
        isLoading = show
        applyUiState()
    }

    override fun showError(error: Throwable) {
        // handleError gets the first chance; if it returns true, nothing more is shown.
        if (error.handleError(this)) return

        if (isSubmittingCase) {
            // Reset so that a later error not caused by a send falls through to the toast.
            isSubmittingCase = false

            AlertDialog.Builder(this)
                .setTitle(R.string.event_reply_case_error_title)
                .setMessage(R.string.event_reply_case_error_message)
                .setPositiveButton(R.string.ok, null)
                .show()
        } else {
            toast(R.string.error_default_message)
        }
    }

    override fun closeScreen() {
        setResult(RESULT_OK, Intent().putExtra(
            RESULT_REPLY_CASE_MESSAGE,
            Snackbar.Config(message = string(R.string.event_reply_case_submitted_message), duration = 10000))
        )
        finish()
    }

    private fun applyUiState() = with(bindings) {
        // Send is enabled only with non-blank text and no request in flight, which also blocks a
        // second submit while one is pending.
        toolbar.menu.findItem(R.id.event_reply_case_menu_send).isEnabled = !isLoading && message.text.isNotBlank()
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        progressOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
