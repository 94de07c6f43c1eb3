/*
 * Shows the goodwill article as HTML in a web view, with a warning message in place of the article
 * when there is no content. The presenter built in createPresenter loads the article and calls
 * back into showGoodwill and showProgress. The web view client passes every link to the browser
 * screen instead of loading it here, and reports page start and finish to showProgress.
 * newGoodwillIntent builds the intent that opens this screen.
 */
package no.welrolin.selfservice.ui.screens.goodwill

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isGone
import androidx.core.widget.TextViewCompat
import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.GoodwillActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.browser.newBrowserIntent

class GoodwillActivity
    : BaseActivity<GoodwillActivityBinding, GoodwillPresenter>(),
    GoodwillView {

    // The presenter gets this activity as its GoodwillView, so its callbacks come back to
    // showGoodwill and showProgress.
    override fun createPresenter(): GoodwillPresenter = GoodwillPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings.apply {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back_24px)
                setNavigationOnClickListener { onBackPressed() }
                setTitle(R.string.goodwill_title)
            }
            webView.settings.apply {
                javaScriptEnabled = true
            }
            // Links inside the article open in the in-app browser instead of the web view
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // The URL is passed on unchecked and may be null.
                    navigateTo(newBrowserIntent(this@GoodwillActivity, url = url))
                    // Returning true tells the WebView the link was handled here, so it does not
                    // load it itself.
                    return true
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // The newer overload goes through the string one, so both platform paths open
                    // links the same way.
                    return shouldOverrideUrlLoading(view, request?.url.toString())
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Page start and finish include the render of the HTML given to
                    // setHtmlContent, as well as any later page load.
                    showProgress(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    showProgress(false)
                }
            }

            viewNoResults.apply {
                text.apply {
                    // The arguments are start, top, end and bottom, and 0 means no drawable, so
                    // only the warning icon is set, above the text.
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        this,
                        0,
                        R.drawable.ic_warning_gray,
                        0,
                        0
                    )
                    setText(R.string.error_default_message)
                }
            }
        }
    }

    override fun showGoodwill(html: String?) {
        // For null or "  ", isNullOrBlank is true, so isGone is false and the warning shows. For
        // "<p>x</p>" the warning is hidden. The web view gets the HTML in both cases.
        bindings.viewNoResults.root.apply { isGone = html.isNullOrBlank().not() }
        bindings.webView.setHtmlContent(html)
    }

    override fun showProgress(show: Boolean) {
    }
}

fun newGoodwillIntent(context: Context): Intent {
    return Intent(context, GoodwillActivity::class.java)
}
