/*
 * Shows terms passed in through the intent and lets the user accept them. newTermsIntent puts the
 * Terms into the extras under PARAM_TERMS, and onCreate reads them back to build a TermsPresenter.
 * The accept button calls acceptTerms on that presenter. The presenter then drives this screen
 * through showTerms, showProgress, showTermsUpdatedDialog and showError.
 */
package no.welrolin.selfservice.ui.screens.landing.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.terms.Terms
import no.welrolin.selfservice.databinding.TermsActivityBinding
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.managePresenter

private const val PARAM_TERMS = "terms"

class TermsActivity : BaseActivity<TermsActivityBinding, TermsPresenter>(), TermsView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is asserted non-null, so starting this activity without a terms extra throws
        // here.
        presenter = managePresenter(this) {
            TermsPresenter(
                terms = intent.getSerializableTypedExtra<Terms>(PARAM_TERMS)!!
            )
        }

        bindings.scroll.dispatchLiftOnScrollTo(bottom = bindings.bottomBar)
        // LinkMovementMethod makes links in the HTML rendered by showTerms respond to taps.
        bindings.terms.movementMethod = LinkMovementMethod.getInstance()
        bindings.accept.setOnClickListener {
            presenter.acceptTerms()
        }
    }

    override fun showProgress(show: Boolean) {
        // INVISIBLE keeps the accept button's space in the layout while progress shows. GONE takes
        // the progress view out of the layout when it is hidden.
        bindings.accept.visibility = if (show) View.INVISIBLE else View.VISIBLE
        bindings.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showTerms(terms: String) {
        // trim strips whitespace at both ends of the rendered text, such as the newlines that
        // legacy mode adds after block elements.
        bindings.terms.text = HtmlCompat.fromHtml(terms, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }

    override fun showTermsUpdatedDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.terms_updated_title)
            .setMessage(R.string.terms_updated_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun showError(throwable: Throwable) {
        // Errors that handleError deals with itself return early. Any other error gets a dialog
        // whose button sends acceptance again and whose cancel closes the screen.
        if (throwable.handleError(this)) {
            return
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.terms_accept_failed_title)
            .setMessage(R.string.terms_accept_failed_message)
            .setPositiveButton(R.string.try_again) { _, _ -> presenter.acceptTerms() }
            .setOnCancelListener { finish() }
            .show()
    }
}

fun newTermsIntent(context: Context, terms: Terms) =
    Intent(context, TermsActivity::class.java)
        .putExtra(PARAM_TERMS, terms)
