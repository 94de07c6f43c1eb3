/*
 * Shows debt collection information for one invoice in a WebView and, on pay, opens the invoice's
 * payment URL in whichever app handles ACTION_VIEW. The presenter is built with the invoice number
 * taken from the start intent, then calls back showInfo with the HTML and URL or showError.
 * showInfo and showError switch between the content with its pay bar and the shared no-results
 * error view.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.debt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import androidx.core.widget.TextViewCompat

import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.InvoiceInfoDebtCollectionActivityBinding
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.setRawHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity

class InvoiceInfoDebtCollectionActivity : BaseActivity<InvoiceInfoDebtCollectionActivityBinding, InvoiceInfoDebtCollectionPresenter>(), InvoiceInfoDebtCollectionView {

    companion object {
        private const val EXTRA_INVOICE_NUMBER = "invoice_number"

        /**
         * This is how callers supply the invoice number that createPresenter requires.
         */
        fun getStartIntent(context: Context, invoiceNumber: String): Intent {
            return Intent(context, InvoiceInfoDebtCollectionActivity::class.java).apply {
                putExtra(EXTRA_INVOICE_NUMBER, invoiceNumber)
            }
        }
    }

    override fun createPresenter(): InvoiceInfoDebtCollectionPresenter {
        // Throws if the activity was started without the extra, which is why getStartIntent
        // exists.
        return InvoiceInfoDebtCollectionPresenter(intent.getStringExtra(EXTRA_INVOICE_NUMBER)!!, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { this.navigateBack() }
        bindings.toolbar.setTitle(R.string.invoice_info_debt_title)

        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being passed to another app.
        bindings.webView.webViewClient = WebViewClient()
        bindings.webView.settings.javaScriptEnabled = true
    }

    override fun showProgress(show: Boolean) {
    }

    override fun showError(error: Throwable) {
        // When handleError returns true the screen is left as it is; otherwise the pay bar is
        // hidden and the generic error shown.
        if (error.handleError(this)) {
            return
        }

        bindings.viewGroupBottomBar.visibility = View.GONE
        updateErrorView(isVisible = true)
    }

    override fun showInfo(html: String?, debtCollectionInvoiceUrl: String) {
        // show info view and hide error view
        updateErrorView(isVisible = false)
        bindings.webView.setRawHtmlContent(html)
        bindings.viewGroupBottomBar.visibility = View.VISIBLE

        // Set again on every showInfo call, so the button always opens the URL from the latest
        // call; the presenter is told before leaving the screen.
        bindings.buttonPay.setOnClickListener {
            presenter.onPayClicked()

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(debtCollectionInvoiceUrl))
            navigateTo(intent)
        }
    }

    private fun updateErrorView(isVisible: Boolean) {
        // The icon and message are set only when shown; hiding just collapses the view.
        bindings.viewNoResults.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(bindings.viewNoResults.text, 0, R.drawable.ic_warning_gray, 0, 0)
            bindings.viewNoResults.text.setText(R.string.error_default_message)
        }
    }
}
