/*
 * Displays an HTML info article in a WebView, driven by the InvoiceInfoPresenter that
 * createPresenter builds. onCreate sets up the toolbar and enables JavaScript. It routes page
 * start and finish to showProgress and fills in the warning icon and text of the empty-state view.
 * The presenter later calls showInfo with the article markup, which switches the empty state on or
 * off and hands the markup to the WebView.
 */
package no.welrolin.selfservice.ui.screens.invoices.info

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.widget.TextViewCompat

import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.InvoiceInfoActivityBinding
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity

class InvoiceInfoActivity : BaseActivity<InvoiceInfoActivityBinding, InvoiceInfoPresenter>(), InvoiceInfoView {

    companion object {
        fun getStartIntent(context: Context) = Intent(context, InvoiceInfoActivity::class.java)
    }

    override fun createPresenter() = InvoiceInfoPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }
        bindings.toolbar.setTitle(R.string.invoice_info_title)
        bindings.webView.settings.javaScriptEnabled = true
        // Every page load reports its start and its finish through showProgress, so loading is
        // signalled through the same interface method the presenter uses.
        bindings.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showProgress(false)
            }
        }
        // The icon and error text are set once here, so showInfo only has to change this view's
        // visibility.
        bindings.viewNoResults.text.apply {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, 0, R.drawable.ic_warning_gray, 0, 0)
            setText(R.string.error_default_message)
        }
    }

    override fun showProgress(show: Boolean) {
    }

    override fun showInfo(html: String?) {
        // Null, empty or whitespace-only markup shows the warning. The WebView still receives the
        // value in every case.
        bindings.viewNoResults.root.visibility = if (html.isNullOrBlank()) VISIBLE else GONE
        bindings.webView.setHtmlContent(html)
    }
}
