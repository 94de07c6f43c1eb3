/*
 * Shows one TV package: its HTML description in a JavaScript-enabled WebView and a grid of channel
 * logos loaded with Glide. The presenter is built from the package id in the launch intent and
 * reports loading, data or failure. The activity keeps two flags from these calls, and
 * applyUiState recomputes the visibility of the progress, content and error layouts from them. The
 * WebView's page start and finish also go through showProgress, so loading the description drives
 * the same progress indicator.
 */
package no.welrolin.selfservice.ui.screens.products.details.tv.package_

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.tv.TvPackage
import no.welrolin.selfservice.databinding.ProductDetailsTvPackageActivityBinding
import no.welrolin.selfservice.ui.extensions.dimen
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.widgets.recyclerview.AutoFitGridLayoutManager
import no.welrolin.selfservice.ui.widgets.recyclerview.SpacingItemDecoration

/**
 * Build launch intents here. createPresenter reads the package id with !!, so an intent without
 * this extra makes the activity throw.
 */
fun newProductDetailsTvPackageIntent(context: Context, packageId: String): Intent {
    return Intent(context, ProductDetailsTvPackageActivity::class.java)
            .putExtra(PARAM_PACKAGE_ID, packageId)
}

private const val PARAM_PACKAGE_ID = "package_id"

class ProductDetailsTvPackageActivity : BaseActivity<ProductDetailsTvPackageActivityBinding, ProductDetailsTvPackagePresenter>(),
    ProductDetailsTvPackageView {

    private var isLoading = false
    private var isPackageDetailsInitialized = false

    override fun createPresenter(): ProductDetailsTvPackagePresenter {
        val packageId = intent.getStringExtra(PARAM_PACKAGE_ID)!!
        return ProductDetailsTvPackagePresenter(this, packageId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindings.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24px)
        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }

        bindings.scroll.dispatchLiftOnScrollTo(bindings.toolbar)

        bindings.desc.settings.javaScriptEnabled = true
        bindings.desc.webViewClient = object: WebViewClient() {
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

    override fun showProgress(show: Boolean) {
        // The WebView client calls this as well as the presenter, so after data is shown the
        // progress view can be visible alongside the content.
        isLoading = show
        applyUiState(bindings)
    }

    override fun showData(data: TvPackage) {
        // A null or blank description hides the whole description block instead of showing an
        // empty WebView.
        bindings.descLayout.visibility = if (data.description.isNullOrBlank()) View.GONE else View.VISIBLE

        bindings.desc.setHtmlContent(data.description)

        // Channels without a logo URL are dropped, so the grid may hold fewer items than
        // data.channels.
        bindings.logos.adapter = LogoAdapter(urls = data.channels.map { it.logoUrl }.filterNotNull())
        bindings.logos.layoutManager = AutoFitGridLayoutManager(bindings.logos, columnWidth = dimen(R.dimen.product_details_tv_package_channel_logo_size))
        bindings.logos.addItemDecoration(SpacingItemDecoration(spacing = dimen(R.dimen.spacing_normal)))

        isPackageDetailsInitialized = true
        applyUiState(bindings)
    }

    /**
     * No flag changes here. The presenter calls showProgress(false) first, and with no data loaded
     * that already leaves the error layout visible.
     */
    override fun showError() {
        applyUiState(bindings)
    }

    /**
     * The error layout shows only when the screen is neither loading nor loaded. Example: during
     * the first fetch, isLoading=true and isPackageDetailsInitialized=false give visible progress
     * with content and error hidden. A failed fetch then sets isLoading=false, so only the error
     * layout is visible.
     */
    private fun applyUiState(binding: ProductDetailsTvPackageActivityBinding) {
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (isPackageDetailsInitialized) View.VISIBLE else View.GONE
        binding.errorLayout.visibility = if (isLoading || isPackageDetailsInitialized) View.GONE else View.VISIBLE
    }

    /**
     * One grid cell per URL, in the order given.
     */
    private class LogoAdapter(private val urls: List<String>) : RecyclerView.Adapter<LogoAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return urls.size
        }

        override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
            holder.bind(logoUrl = urls[pos])
        }

        inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.product_details_tv_package_logo_item, parent, false)
        ) {

            private val logo = itemView.findViewById<ImageView>(R.id.logo)

            fun bind(logoUrl: String) {
                // Target.SIZE_ORIGINAL makes Glide load the image at its own pixel size instead of
                // resizing it to the ImageView.
                Glide.with(logo)
                        .load(logoUrl)
                        .override(Target.SIZE_ORIGINAL)
                        .into(logo)
            }

        }
    }

}
