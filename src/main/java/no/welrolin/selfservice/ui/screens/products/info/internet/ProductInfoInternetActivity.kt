/*
 * Shows an info article for one internet component, the service or the router, as HTML in a web
 * view. The component travels as a serializable intent extra set by newInternetProductInfoIntent,
 * and both createPresenter and onCreate read it back. onCreate sets up the toolbar, the web view
 * and the error message, and the presenter later pushes the article into showInfo and
 * showProgress.
 */
package no.welrolin.selfservice.ui.screens.products.info.internet

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.TextViewCompat
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.databinding.ProductInfoInternetActivityBinding
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.BaseActivity

/**
 * Extra key shared by the intent builder and both readers below; they must match or the `!!` reads
 * throw.
 */
private const val PARAM_INTERNET_PRODUCT = "internet_product"

class ProductInfoInternetActivity : BaseActivity<ProductInfoInternetActivityBinding, ProductInfoInternetPresenter>(), ProductInfoInternetView {

    override fun createPresenter(): ProductInfoInternetPresenter {
        // The `!!` throws NullPointerException if the activity was started without the extra, so
        // callers must use newInternetProductInfoIntent.
        val product = intent.getSerializableTypedExtra<InternetProduct.Component>(PARAM_INTERNET_PRODUCT)!!
        return ProductInfoInternetPresenter(this, product)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val product = intent.getSerializableTypedExtra<InternetProduct.Component>(PARAM_INTERNET_PRODUCT)!!

        bindings.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24px)
            setNavigationOnClickListener { onBackPressed() }
            // Works as an expression without an else branch, so a new component kind has to get
            // its own title here.
            title = when (product) {
                is InternetProduct.Component.InternetService -> string(R.string.product_info_internet_service_title)
                is InternetProduct.Component.Router -> string(R.string.product_info_internet_router_title)
            }
        }

        bindings.webView.apply {
            settings.apply {
                javaScriptEnabled = true
            }

            // Page load callbacks call showProgress with true when a page starts and false when it
            // finishes.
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
        // Blank counts as missing: for null or "   " the warning view shows, and any non-blank
        // text hides it, while the html goes to the web view in both cases.
        bindings.viewNoResults.root.visibility = if (html.isNullOrBlank()) View.VISIBLE else View.GONE
        bindings.webView.setHtmlContent(html)
    }

    override fun showProgress(show: Boolean) {
    }
}

/**
 * putExtra stores the component as Serializable, which is the form getSerializableTypedExtra reads
 * back.
 */
fun newInternetProductInfoIntent(context: Context, product: InternetProduct.Component): Intent {
    return Intent(context, ProductInfoInternetActivity::class.java)
        .putExtra(PARAM_INTERNET_PRODUCT, product)
}
