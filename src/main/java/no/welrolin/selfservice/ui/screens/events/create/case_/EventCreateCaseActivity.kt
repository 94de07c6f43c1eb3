/*
 * Screen where the user writes and sends a support case by choosing a topic, entering a title and
 * message and, for line connection cases, accepting terms. The activity is the view of
 * EventCreateCasePresenter. Topic and send taps go to the presenter, which answers through
 * setSelectedTopic, showTopicSelectionDialog, showProgress, showError and onCaseCreated. The
 * fields isLoading, caseCategory and isLineConnectionCase feed applyUiState, which runs again
 * after every text, check, topic or progress change to decide whether sending is allowed. On
 * success it finishes with RESULT_OK and passes a snackbar config and the caller's action back.
 */
package no.welrolin.selfservice.ui.screens.events.create.case_

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.CaseCategory
import no.welrolin.selfservice.databinding.EventCreateCaseActivityBinding
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.showKeyboard
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.products.troubleshooting.terms.ProductTroubleshootingTermsActivity
import no.welrolin.selfservice.ui.widgets.Snackbar

class EventCreateCaseActivity : BaseActivity<EventCreateCaseActivityBinding, EventCreateCasePresenter>(), EventCreateCaseView {

    /**
     * Read once in onCreate; when true, the terms check box is shown and must be checked before
     * the send item is enabled.
     */
    private var isLineConnectionCase: Boolean = false

    private var isLoading: Boolean = false
    /**
     * Lets showError tell a failed submit, which gets an alert dialog, from other failures, which
     * get a toast; showError sets it back to false when it shows the dialog.
     */
    private var isSubmittingCase: Boolean = false
    /**
     * Stays null until the presenter calls setSelectedTopic, and while it is null the send tap
     * does nothing.
     */
    private var caseCategory: CaseCategory? = null

    /**
     * The category comes from the intent and is null when the caller gave none; the presenter gets
     * it either way.
     */
    override fun createPresenter(): EventCreateCasePresenter = EventCreateCasePresenter(
        this,
        intent.getSerializableTypedExtra<CaseCategory>(PARAM_HARDCODED_CATEGORY),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isLineConnectionCase = intent.getBooleanExtra(PARAM_IS_LINE_CONNECTION_CASE, false)

        // Decorate toolbar.
        bindings.toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_24px)
            setNavigationOnClickListener { onBackPressed() }
            setTitle(R.string.event_create_case_title)
            inflateMenu(R.menu.event_create_case_menu)
            // Returning true consumes every menu click, so a send tap with no topic chosen yet
            // ends at the elvis return without reaching the presenter.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.event_create_case_menu_send) {

                    // Check if category is present.
                    val category = caseCategory ?: return@setOnMenuItemClickListener true

                    // Submit case.
                    isSubmittingCase = true
                    presenter.createCase(
                        category = category,
                        title = bindings.title.text,
                        message = bindings.message.text,
                    )

                    // Hide keyboard.
                    showKeyboard(false)
                }
                return@setOnMenuItemClickListener true
            }
        }

        // Lift the toolbar when scrolling.
        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)

        // Adapt to user interactions.
        bindings.topic.setOnClickListener { presenter.onSelectTopicClicked() }
        // The watcher is added before setText, so prefilled text also triggers applyUiState and
        // can enable sending straight away.
        bindings.title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = applyUiState(bindings)
            override fun afterTextChanged(s: Editable?) = Unit
        })
        // The filter is set before setText, so a prefilled title is also cut to TITLE_MAX_LENGTH
        // (110) characters; the message gets the same treatment with MESSAGE_MAX_LENGTH (1500).
        bindings.title.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(TITLE_MAX_LENGTH))
        bindings.title.setText(intent.getStringExtra(PARAM_PREFILLED_TITLE))
        bindings.message.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = applyUiState(bindings)
            override fun afterTextChanged(s: Editable?) = Unit
        })
        bindings.message.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MESSAGE_MAX_LENGTH))
        bindings.message.setText(intent.getStringExtra(PARAM_PREFILLED_DESCRIPTION))

        // Build the terms text with a bold, clickable link to the terms.
        val linkText = string(R.string.wizard_line_connection_terms_check_url_text)
        bindings.lineConnectionTermsCheck.text = SpannableString.valueOf(
            String.format(string(R.string.wizard_line_connection_terms_check), linkText),
        ).apply {
            // Example: if the link text has length 5 and starts at index 20 of the formatted
            // string, both spans cover 20 to 25; if it is not found, indexOf gives -1 and the text
            // stays plain.
            val start = toString().indexOf(linkText)
            if (start != -1) {
                setSpan(StyleSpan(Typeface.BOLD), start, start + linkText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Drops the view's pending input, so a tap on the link opens the terms
                        // screen without also being handled as an ordinary tap on the check box.
                        widget.cancelPendingInputEvents()
                        startActivityForResult(
                            ProductTroubleshootingTermsActivity.newIntent(widget.context),
                            REQUEST_TERMS,
                        )
                    }
                }, start, start + linkText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        bindings.lineConnectionTermsCheck.movementMethod = LinkMovementMethod.getInstance()
        bindings.lineConnectionTermsCheck.visibility = if (isLineConnectionCase) View.VISIBLE else View.GONE
        bindings.lineConnectionTermsCheck.setOnCheckedChangeListener { _, _ ->
            applyUiState(bindings)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_TERMS) {
            // A cancelled terms screen leaves the box as it was, RESULT_OK checks it, and any
            // other result code unchecks it.
            if (resultCode != RESULT_CANCELED) {
                bindings.lineConnectionTermsCheck.isChecked = resultCode == RESULT_OK
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Plays the closing transition after the default back handling has finished the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    /**
     * Removing the compound drawables and showing the overlay is how the topic row is shown as
     * locked.
     */
    override fun disableTopicSelection() {
        bindings.topic.setCompoundDrawables(null, null, null, null)
        bindings.topicDisabledOverlay.visibility = View.VISIBLE
    }

    override fun setSelectedTopic(category: CaseCategory) {
        caseCategory = category
        bindings.topic.text = category.title
        applyUiState(bindings)
    }

    override fun showTopicSelectionDialog(categories: List<CaseCategory>) {
        // The dialog dismisses itself before it calls the callback, so the presenter gets the
        // chosen category after the sheet has closed.
        CaseCategoriesDialog(this, categories) {
            presenter.onTopicSelected(it)
        }.show()
    }

    override fun showProgress(show: Boolean) {
        isLoading = show
        applyUiState(bindings)
    }

    override fun showError(error: Throwable) {

        // Handle error.
        if (error.handleError(this)) {
            // handleError returns true when it has already dealt with the error, and then nothing
            // more is shown.
            return
        }

        // Check how to handle it.
        if (isSubmittingCase) {
            isSubmittingCase = false
            AlertDialog
                .Builder(this)
                .setTitle(R.string.event_create_case_error_title)
                .setMessage(R.string.event_create_case_error_message)
                .setPositiveButton(R.string.ok, null)
                .show()
        } else {
            toast(R.string.error_default_message)
        }
    }

    override fun onCaseCreated() {

        // Create the result.
        val result = Intent().apply {
            // The returned text is wrapped in a Snackbar.Config for the caller to show.
            putExtra(
                /* name = */ RESULT_CREATE_CASE_MESSAGE,
                /* value = */ Snackbar.Config(string(R.string.event_create_case_submitted_message), 10000),
            )
            // Sends the caller's PARAM_ACTION extra back unchanged, so it is null when the caller
            // passed none.
            putExtra(
                /* name = */ RESULT_CREATE_CASE_ACTION,
                /* value = */ intent.getSerializableExtra(PARAM_ACTION),
            )
        }

        // Notify the caller.
        setResult(Activity.RESULT_OK, result)

        // Finish.
        finish()
    }

    private fun applyUiState(
        binding: EventCreateCaseActivityBinding,
    ) {
        binding.toolbar.menu.findItem(R.id.event_create_case_menu_send).apply {
            // Example: for a line connection case with topic, title and message all filled but the
            // terms box unchecked, the last term is false and send stays disabled; the same inputs
            // with isLineConnectionCase false enable it.
            isEnabled = !isLoading &&
                binding.topic.text.isNotBlank() &&
                binding.title.text.isNotBlank() &&
                binding.message.text.isNotBlank() &&
                (!isLineConnectionCase || binding.lineConnectionTermsCheck.isChecked)
        }
        // The spinner and the overlay are shown and hidden together, both following isLoading.
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.progressOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
