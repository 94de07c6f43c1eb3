/*
 * Shows a service-down error, passed in as an intent extra, as HTML in a web view. Its button ends
 * the task's activities with finishAffinity instead of calling the navigator, so no further
 * landing screen follows.
 */
package no.welrolin.selfservice.ui.screens.landing.servicedown.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import no.welrolin.selfservice.databinding.ServiceDownErrorActivityBinding
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity

private const val PARAM_ERROR = "error"

/**
 * The error string is stored under PARAM_ERROR, the key that onCreate reads back.
 */
fun newServiceDownErrorIntent(context: Context, error: String) = Intent(context, ServiceDownErrorActivity::class.java)
      .putExtra(PARAM_ERROR, error)

class ServiceDownErrorActivity : BaseActivity<ServiceDownErrorActivityBinding, ServiceDownErrorPresenter>(), ServiceDownErrorView {
  override fun createPresenter() = ServiceDownErrorPresenter(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val error = intent.getStringExtra(PARAM_ERROR)

    bindings.scroll.dispatchLiftOnScrollTo(bottom = bindings.bottomBar)

    bindings.webView.setHtmlContent(error, textSize = 18)

    bindings.button.setOnClickListener { finishAffinity() }
  }
}
