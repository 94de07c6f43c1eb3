/*
 * Shows the about page as HTML in a WebView with JavaScript enabled. The page-load callbacks
 * report loading, and the presenter supplies the content. Two flags, isLoading and hasData, are
 * combined in applyUiState, which decides whether progress, content or the error layout is
 * visible.
 */
package no.welrolin.selfservice.ui.screens.about

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.AboutActivityBinding
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity

class AboutActivity : BaseActivity<AboutActivityBinding, AboutPresenter>(), AboutView {

    override fun createPresenter(): AboutPresenter = AboutPresenter(this)

    private var isLoading = false
    private var hasData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.let {
            it.setNavigationIcon(R.drawable.ic_arrow_back_24px)
            it.setNavigationOnClickListener {
                onBackPressed()
            }
            it.setTitle(R.string.about_title)
        }

        bindings.webView.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // Page-load callbacks feed the same loading flag the presenter can set.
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
    }

    override fun showProgress(show: Boolean) {
        isLoading = show
        applyUiState(bindings)
    }

    override fun showInfo(html: String?) {
        // Null and blank HTML both count as no data, so the WebView stays hidden.
        this.hasData = !html.isNullOrBlank()
        bindings.webView.setHtmlContent(html)
        applyUiState(bindings)
    }

    /**
     * Visibility is rebuilt from both flags each time, not toggled. For example, showInfo(" ")
     * sets hasData to false; once a page finishes loading, isLoading is false, so only errorLayout
     * shows.
     */
    private fun applyUiState(binding: AboutActivityBinding) {
        binding.apply {
            progress.isVisible = isLoading
            webView.isVisible = hasData
            errorLayout.isVisible = !isLoading && !hasData
        }
    }
}
