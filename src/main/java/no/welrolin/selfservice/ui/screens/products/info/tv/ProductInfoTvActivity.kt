/*
 * Shows TV product information as HTML in a WebView, driven by the ProductInfoTvPresenter it
 * creates for itself. onCreate sets up the toolbar and turns on JavaScript in the WebView. It also
 * hooks page start and page finish to showProgress, and prepares the error text of the no-results
 * view. The presenter later calls showInfo with the HTML it has loaded.
 */
package no.welrolin.selfservice.ui.screens.products.info.tv

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.os.Bundle
import androidx.core.widget.TextViewCompat
import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.ProductInfoTvActivityBinding
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity

class ProductInfoTvActivity : BaseActivity<ProductInfoTvActivityBinding, ProductInfoTvPresenter>(), ProductInfoTvView {

    override fun createPresenter(): ProductInfoTvPresenter = ProductInfoTvPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }
        bindings.toolbar.setTitle(R.string.product_details_tv_title)

        bindings.webView.settings.javaScriptEnabled = true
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

        // Puts the gray warning icon above the no-results text, at its intrinsic size; the four
        // arguments are start, top, end and bottom, and only top is set.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(bindings.viewNoResults.text, 0, R.drawable.ic_warning_gray, 0, 0)
        bindings.viewNoResults.text.setText(R.string.error_default_message)
    }

    // ProductInfoTvView
    override fun showProgress(show: Boolean) {
    }

    override fun showInfo(html: String?) {
        // Null, empty or blank HTML, such as "   ", shows the no-results view. The content is
        // still passed to the WebView in every case.
        bindings.viewNoResults.root.visibility = if (html.isNullOrBlank()) View.VISIBLE else View.GONE
        bindings.webView.setHtmlContent(html)
    }
}

/**
 * Builds an explicit Intent for this activity with no extras.
 */
fun newTvProductInfoIntent(context: Context) = Intent(context, ProductInfoTvActivity::class.java)
