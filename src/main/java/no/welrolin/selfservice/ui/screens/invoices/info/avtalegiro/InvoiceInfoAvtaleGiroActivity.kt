/*
 * Shows the AvtaleGiro info article and lets the user start signup with one of two NetsPaymentType
 * variants. A button tap asks the presenter for a signup URL, and onAvtaleGiroUrlLoaded opens that
 * URL in BrowserActivity for a result. When the browser returns the status result code, the status
 * query parameter of its callback URL is mapped to an AvtaleGiroStatus. That status is sent back
 * to the caller together with the chosen payment type. selectedNetsPaymentType links these steps
 * and survives recreation through the saved instance state. Progress and failures arrive keyed by
 * action ids from InvoiceInfoAvtaleGiroView.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebViewClient

import androidx.core.widget.TextViewCompat

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.databinding.InvoiceInfoAvtalegiroActivityBinding
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.setRawHtmlContent
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.browser.BrowserActivity
import no.welrolin.selfservice.ui.screens.browser.newBrowserIntent

class InvoiceInfoAvtaleGiroActivity : BaseActivity<InvoiceInfoAvtalegiroActivityBinding, InvoiceInfoAvtaleGiroPresenter>(),
    InvoiceInfoAvtaleGiroView {

    companion object {
        /**
         * onActivityResult acts only when this request code comes back together with
         * RESULT_CODE_AVTALEGIRO_STATUS.
         */
        private const val REQUEST_CODE_IN_APP_BROWSER = 100
        /**
         * Public because it is both the result code expected from the browser and the result code
         * this screen returns to its caller.
         */
        const val RESULT_CODE_AVTALEGIRO_STATUS = 200
        /**
         * Given to the browser as its callback URL. The callback URL read back in onActivityResult
         * is parsed for the status parameter.
         */
        private const val CALLBACK_URL = "https://www.provider.example/minside/faktura/oversikt"
        private const val QUERY_PARAM_STATUS = "status"
        private const val EXTRA_NETS_PAYMENT_TYPE = "nets_payment_type"
        private const val EXTRA_AVTALEGIRO_STATUS = "avtalegiro_status"
        fun getStartIntent(context: Context) = Intent(context, InvoiceInfoAvtaleGiroActivity::class.java)

        /**
         * Callers read the returned extras with these helpers. Each helper yields null when the
         * bundle or the extra is missing.
         */
        fun getAvtaleGiroStatus(bundle: Bundle?): AvtaleGiroStatus? = bundle?.getSerializable(EXTRA_AVTALEGIRO_STATUS) as AvtaleGiroStatus?

        fun getNetsPaymentType(bundle: Bundle?): NetsPaymentType? = bundle?.getSerializable(EXTRA_NETS_PAYMENT_TYPE) as NetsPaymentType?
    }

    /**
     * Payment type of the latest signup attempt. It is logged when a URL load fails and returned
     * with the status.
     */
    private var selectedNetsPaymentType: NetsPaymentType? = null

    override fun createPresenter() = InvoiceInfoAvtaleGiroPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("avtalegiro_info_screen_opened")
        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { navigateBack() }
        bindings.toolbar.setTitle(R.string.avtalegiro)
        bindings.webView.webViewClient = WebViewClient()
        bindings.webView.settings.javaScriptEnabled = true
        // Both buttons run the same steps with a different type. The type is stored so that later
        // callbacks know which flow is running.
        bindings.buttonAvtalegiro.setOnClickListener {
            val paymentType = NetsPaymentType.AVTALEGIRO

            val extras = Bundle().apply {
                putString("type", paymentType.toString())
            }
            Analytics.logEvent("avtalegiro_info_click_accept", extras)

            presenter.loadAvtaleGiroUrl(paymentType)
            selectedNetsPaymentType = paymentType
        }
        bindings.buttonAvtalegiroWithEfaktura.setOnClickListener {
            val paymentType = NetsPaymentType.AVTALEGIRO_WITH_EINVOICE

            val extras = Bundle().apply {
                putString("type", paymentType.toString())
            }
            Analytics.logEvent("avtalegiro_info_click_accept", extras)

            presenter.loadAvtaleGiroUrl(paymentType)
            selectedNetsPaymentType = paymentType
        }
        // Restores the type after recreation, so a browser result that arrives afterwards still
        // carries it.
        savedInstanceState?.run {
            selectedNetsPaymentType = getNetsPaymentType(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request and result pair falls through to the base implementation.
        if (REQUEST_CODE_IN_APP_BROWSER == requestCode && RESULT_CODE_AVTALEGIRO_STATUS == resultCode) {
            try {
                val callbackUrl = BrowserActivity.getCallbackUrl(data?.extras)
                val uri = Uri.parse(callbackUrl)
                val queryParam = uri.getQueryParameter(QUERY_PARAM_STATUS)
                // The match ignores case, so a callback ending in ?status=OK maps to OK. A missing
                // or unknown value gives null, and that null is still returned.
                val status = AvtaleGiroStatus.values().firstOrNull { it.key.equals(queryParam, ignoreCase = true) }
                val intent = Intent().apply {
                    // The status and the type may both be null. The caller reads them with
                    // getAvtaleGiroStatus and getNetsPaymentType.
                    putExtra(EXTRA_AVTALEGIRO_STATUS, status)
                    putExtra(EXTRA_NETS_PAYMENT_TYPE, selectedNetsPaymentType)
                }
                navigateBack(RESULT_CODE_AVTALEGIRO_STATUS to intent)
            } catch (e: Throwable) {
                toast(R.string.error_default_message)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key as the result extra, so getNetsPaymentType reads it back in
        // onCreate.
        outState.putSerializable(EXTRA_NETS_PAYMENT_TYPE, selectedNetsPaymentType)
    }

    /**
     * While an action runs, both buttons are disabled and the tapped button's label is replaced by
     * its own progress bar. When show is false, the label comes back. Other action ids change
     * nothing.
     */
    override fun showProgress(actionId: Int, show: Boolean) {
        when (actionId) {
            InvoiceInfoAvtaleGiroView.ACTION_ID_LOAD_AVTALEGIRO_WITH_EINVOICE_URL -> {
                bindings.apply {
                    buttonAvtalegiroWithEfaktura.apply {
                        text = if (show) null else string(R.string.avtalegiro_with_efaktura)
                        isEnabled = !show
                    }
                    buttonAvtalegiro.isEnabled = !show
                    progressBarAvtalegiroWithEfaktura.visibility = if (show) VISIBLE else GONE
                }
            }
            InvoiceInfoAvtaleGiroView.ACTION_ID_LOAD_AVTALEGIRO_URL -> {
                bindings.apply {
                    buttonAvtalegiro.apply {
                        text = if (show) null else string(R.string.avtalegiro)
                        isEnabled = !show
                    }
                    buttonAvtalegiroWithEfaktura.isEnabled = !show
                    progressBarAvtalegiro.visibility = if (show) VISIBLE else GONE
                }
            }
        }
    }

    override fun onActionFailed(actionId: Int, error: Throwable) {
        // When handleError returns true, nothing further happens.
        if (error.handleError(activity = this)) return
        // Only an info-load failure shows the error view. A failure of
        // ACTION_ID_LOAD_AVTALEGIRO_URL is logged with the selected type and shows nothing. A
        // failure of ACTION_ID_LOAD_AVTALEGIRO_WITH_EINVOICE_URL falls to else and shows a toast.
        when (actionId) {
            InvoiceInfoAvtaleGiroView.ACTION_ID_LOAD_AVTALEGIRO_INFO -> {
                Analytics.logEvent("avtalegiro_info_load_failed")
                updateErrorView(true)
            }
            InvoiceInfoAvtaleGiroView.ACTION_ID_LOAD_AVTALEGIRO_URL -> {
                val extras = Bundle().apply { putString("type", selectedNetsPaymentType?.toString()) }
                Analytics.logEvent("avtalegiro_info_load_url_failed", extras)
            }
            else -> {
                toast(R.string.error_default_message)
            }
        }
    }

    override fun showInfo(html: String?) {
        // The success event is logged before the content is checked. Blank markup shows the error
        // view and hides the bottom bar.
        Analytics.logEvent("avtalegiro_info_load_success")
        updateErrorView(html.isNullOrBlank())
        bindings.webView.setRawHtmlContent(html)
        bindings.viewGroupBottomBar.visibility = if (html.isNullOrBlank()) GONE else VISIBLE
    }

    override fun onAvtaleGiroUrlLoaded(netsPaymentType: NetsPaymentType, url: String) {
        Analytics.logEvent("avtalegiro_info_load_url_success", Bundle().apply { putString("type", netsPaymentType.toString()) })
        // Takes the type the presenter reports, so the returned result matches the URL that was
        // opened.
        this.selectedNetsPaymentType = netsPaymentType
        val intent = newBrowserIntent(
            context = this,
            title = string(netsPaymentType.titleResId),
            url = url,
            callbackUrl = CALLBACK_URL
        )
        // Launched for a result with REQUEST_CODE_IN_APP_BROWSER so that onActivityResult can
        // recognise the browser's return.
        navigateTo(intent = intent, requestCode = REQUEST_CODE_IN_APP_BROWSER)
    }

    /**
     * The icon and text are set only when showing. Hiding just changes the visibility.
     */
    private fun updateErrorView(visible: Boolean) {
        bindings.viewNoResults.run {
            root.visibility = if (visible) VISIBLE else GONE
            if (visible) {
                text.apply {
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, 0, R.drawable.ic_warning_gray, 0, 0)
                    setText(R.string.error_default_message)
                }
            }
        }
    }
}
