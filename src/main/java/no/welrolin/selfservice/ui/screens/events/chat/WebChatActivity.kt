/*
 * Shows a chat screen by hosting a WebView built in code and loading a small inline page whose
 * script downloads a remote messenger script and opens it. The page reads its settings and the
 * account identifiers through a JavaScript bridge object, which gets them from the presenter. A
 * WebViewClient shows the progress bar while pages load and passes load errors to a logging hook.
 * A WebChromeClient turns JavaScript alert and confirm calls into native dialogs. Both the back
 * key and the page's exit call close the screen with a custom animation.
 */
package no.welrolin.selfservice.ui.screens.events.chat

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.ChatActivityBinding
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.managePresenter

class WebChatActivity : BaseActivity<ChatActivityBinding, WebChatPresenter>(), WebChatView {

    /**
     * Assigned in onCreate before any other method touches it.
     */
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before the page runs, because the bridge getters read it.
        presenter = managePresenter(this) { WebChatPresenter() }

        // Create new web view resource without depending on XML
        webView = WebView(origContext)
        bindings.webViewContainer.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // JavaScript must be enabled, or the inline script never runs and the bridge is never
        // called; DOM storage and the database API are also available to the page.
        webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = false
            // Resources fetched over plain http are blocked on a page loaded over https.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            databaseEnabled = true
            domStorageEnabled = true
        }
        webView.webViewClient = CustomWebViewClient(bindings)
        webView.webChromeClient = CustomWebChrome(this)
        // The name must match the identifier the inline script calls. The object is registered
        // before the page loads so it is present when the script first runs.
        webView.addJavascriptInterface(ChatHostInterface(), "ChatHostInterface")
        loadChat()
    }

    private fun loadChat() {
        // The script first installs a stub function that queues calls until the remote script,
        // appended asynchronously, replays them. On the messenger-ready event it waits for the
        // database-ready event to store the customer, activation and GUID attributes, and it opens
        // the messenger right away.
        val html = """
            <script type="text/javascript" charset="utf-8">
                (function (g, e, n, es, ys) {
                    g['_genesysJs'] = e; g[e] = g[e] || function () {(g[e].q = g[e].q || []).push(arguments)};
                    g[e].t = 1 * new Date(); g[e].c = es; ys = document.createElement('script'); ys.async = 1;
                    ys.src = n; ys.charset = 'utf-8'; document.head.appendChild(ys);
                })(window, 'Genesys', ChatHostInterface.getDataUrl(), {
                    environment: 'euc1',
                    deploymentId: ChatHostInterface.getDeploymentKey()
                });

                Genesys("subscribe", "Messenger.ready", function (o) {

                    Genesys("subscribe", "Database.ready", function() {

                        Genesys("command", "Database.set", { messaging: {
                            customAttributes:
                                {
                                    customerId: ChatHostInterface.getCustomerId(),
                                    activationId: ChatHostInterface.getActivationId(),
                                    customerGUID: ChatHostInterface.getCustomerGuid()
                                }
                            }
                        });
                    });

                    Genesys("command", "Messenger.open");
                });
            </script>
        """.trimIndent()
        // The base URL gives the inline page an http localhost origin instead of an opaque one.
        webView.loadDataWithBaseURL("http://localhost/", html, "text/html", "UTF-8", null)
    }

    /**
     * Replaces the default back handling so every close uses the same animation.
     */
    override fun onBackPressed() {
        finishWithAnimation()
    }

    private fun finishWithAnimation() {
        finish()
        // Called after finish so the animation applies to this activity's closing transition.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    /**
     * Inner class so its methods can reach the presenter, string resources and
     * finishWithAnimation.
     */
    private inner class ChatHostInterface {
        @JavascriptInterface
        fun exitChat() = finishWithAnimation()

        @JavascriptInterface
        fun getOrgGuid(): String = "YOUR_GENESYS_ORG_ID"

        @JavascriptInterface
        fun getDeploymentKey(): String = "YOUR_GENESYS_DEPLOYMENT_ID"

        @JavascriptInterface
        fun getDataUrl() = "https://apps.mypurecloud.de/genesys-bootstrap/genesys.min.js"

        @JavascriptInterface
        fun getPriority() = 2

        @JavascriptInterface
        fun getQueueName() = "KS Chat (NGT)"

        @JavascriptInterface
        fun getChatUserFirstName() = getString(R.string.chat_customer_name_placeholder)

        @JavascriptInterface
        fun getChatUserLastName() = presenter.customerId!!

        /**
         * The `!!` throws when the presenter value is null, for example when there is no account
         * or no customer link matches the selected GUID; the same holds for the last name,
         * activation ID and GUID getters.
         */
        @JavascriptInterface
        fun getCustomerId() = presenter.customerId!!

        @JavascriptInterface
        fun getActivationId() = presenter.activationId!!

        @JavascriptInterface
        fun getCustomerGuid() = presenter.customerGuid!!
    }

    companion object {
        private fun logWebError(error: String) {
        }
    }

    /**
     * The context is the activity, which the dialogs need.
     */
    private class CustomWebChrome(private val context: Context) : WebChromeClient() {

        /**
         * Returning true marks the alert as handled. The dialog cannot be cancelled, so the page
         * stays blocked until OK confirms the result.
         */
        override fun onJsAlert(wv: WebView?, url: String?, msg: String?, res: JsResult): Boolean {
            AlertDialog.Builder(context)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> res.confirm() }
                    .show()
            return true
        }

        /**
         * OK makes the page's confirm() return true, and Cancel makes it return false.
         */
        override fun onJsConfirm(wv: WebView?, url: String?, msg: String?, res: JsResult): Boolean {
            AlertDialog.Builder(context)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> res.confirm() }
                    .setNegativeButton(R.string.cancel) { _, _ -> res.cancel() }
                    .show()
            return true
        }

        /**
         * Returning true marks each console message as handled, so WebView does not pass it to its
         * default output.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return true
        }
    }

    private class CustomWebViewClient(private val binding: ChatActivityBinding) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The bar stays visible until onPageFinished hides it.
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            logWebError("URL: ${error?.url}, Error Code:${error?.primaryError}")
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // This overload runs on API 23 and above, and its default implementation can also call
            // the older overload. The matching SDK check there keeps each error from being logged
            // twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                logWebError("URL: ${request?.url}, Error Code: ${error?.errorCode}, Error description: ${error?.description}")
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                logWebError("URL: $failingUrl, Error Code: $errorCode, Error description: $description")
            }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Called for responses that carry an HTTP error status, including subresources.
            logWebError("URL: ${request?.url}, Error Code: ${errorResponse?.statusCode}")
        }
    }
}
