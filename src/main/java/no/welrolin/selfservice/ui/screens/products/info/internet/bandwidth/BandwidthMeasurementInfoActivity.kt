/*
 * Shows the bandwidth measurement info article in a web view, reusing the internet info layout
 * binding. It takes no extras: onCreate sets a fixed toolbar title, turns on JavaScript, and hooks
 * page load callbacks to showProgress. BandwidthMeasurementInfoPresenter loads the article and
 * calls showInfo with the HTML, and a null or blank value shows the warning message.
 */
package no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.TextViewCompat
import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.ProductInfoInternetActivityBinding
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity

class BandwidthMeasurementInfoActivity : BaseActivity<ProductInfoInternetActivityBinding, BandwidthMeasurementInfoPresenter>(), BandwidthMeasurementInfoView {

    override fun createPresenter(): BandwidthMeasurementInfoPresenter {
        // Only the view is passed in, since this screen always shows the same article.
        return BandwidthMeasurementInfoPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24px)
            setNavigationOnClickListener { onBackPressed() }
            setTitle(R.string.product_info_internet_bandwidth_title)
        }

        bindings.webView.apply {
            settings.apply {
                javaScriptEnabled = true
            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    showProgress(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    showProgress(false)
                }
            }
        }

        bindings.viewNoResults.text.apply {
            // Warning icon above the message
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, 0, R.drawable.ic_warning_gray, 0, 0)
            setText(R.string.error_default_message)
        }
    }

    override fun showInfo(html: String?) {
        // For example, an empty string or null shows the error view, while "<p>x</p>" hides it.
        // setHtmlContent is called in both cases.
        bindings.viewNoResults.root.visibility = if (html.isNullOrBlank()) View.VISIBLE else View.GONE
        bindings.webView.setHtmlContent(html)
    }

    override fun showProgress(show: Boolean) {
    }
}

/**
 * Needs no extras, unlike the internet product intent.
 */
fun newBandwidthMeasurementInfoIntent(context: Context): Intent {
    return Intent(context, BandwidthMeasurementInfoActivity::class.java)
}
