/*
 * Shows a URL in a WebView under a toolbar title, both read from the launching Intent's extras,
 * and steps back through web history before leaving. An inner WebViewClient drives the progress
 * bar and error layout through a flag that is cleared when a page starts, set on error and read
 * when the page finishes. When a page whose URL begins with the optional callback URL starts
 * loading, BrowserPresenter logs it and that URL is handed back with RESULT_CODE_CALLBACK_URL.
 */
package no.welrolin.selfservice.ui.screens.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.BrowserActivityBinding
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.screens.BaseActivity

open class BrowserActivity : BaseActivity<BrowserActivityBinding, BrowserPresenter>(), BrowserView {

    companion object {
        const val RESULT_CODE_CALLBACK_URL = 200

        /**
         * Reads the URL that ExtWebViewClient puts into the result Intent under callback_url, and
         * gives null if the bundle or the key is missing.
         */
        fun getCallbackUrl(bundle: Bundle?) = bundle?.getString("callback_url")
    }

    /**
     * These are open so subclasses can supply the title and URL without extras, and each is null
     * when its extra is missing.
     */
    open val intentTitle get() = intent.getStringExtra("title")
    open val url get() = intent.getStringExtra("url")

    final override fun createPresenter() = BrowserPresenter(this)

    @SuppressLint("SetJavaScriptEnabled")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24px)
            setNavigationOnClickListener {
                // The toolbar arrow shares the back logic, so it also walks through web history
                // first.
                onBackPressed()
            }
            title = intentTitle
        }

        bindings.webView.apply {
            webViewClient = ExtWebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(this@BrowserActivity.url.orEmpty())
        }
    }

    override fun onBackPressed() {
        when {
            bindings.webView.canGoBack() -> bindings.webView.goBack()
            else -> super.onBackPressed()
        }
    }

    private inner class ExtWebViewClient : WebViewClient() {

        private val logTag get() = javaClass.simpleName

        private var loadFailed = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            logOnPageStarted(url)

            bindings.progress.visibility = View.VISIBLE
            // Clears an error left by an earlier page, so each load is judged on its own.
            loadFailed = false

            intent.getStringExtra("callback_url")?.let { callbackUrl ->
                if (url?.startsWith(callbackUrl, true) == true) {
                    presenter.onCallbackUrlReceived()
                    navigateBack(RESULT_CODE_CALLBACK_URL to Intent().putExtra("callback_url", url))
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            logOnPageFinished(url)

            bindings.progress.visibility = View.INVISIBLE
            // Blank or about:blank pages show the error layout
            bindings.errorLayout.visibility = when {
                !loadFailed && url.isNotBlank() && url != "about:blank" -> View.GONE
                else -> View.VISIBLE
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            // Recorded so that a later onPageFinished for this failed load keeps the error layout
            // shown.
            loadFailed = true
            bindings.errorLayout.visibility = View.VISIBLE
        }

        private fun logOnPageStarted(url: String?) {
        }

        private fun logOnPageFinished(url: String?) {
        }
    }

}
