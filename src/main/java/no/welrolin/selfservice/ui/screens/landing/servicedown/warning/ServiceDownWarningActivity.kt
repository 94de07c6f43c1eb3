/*
 * Shows a service-down warning, passed in as an intent extra, as HTML in a web view. Unlike the
 * error screen, its button lets the user continue. The presenter hands control back to Navigator,
 * which has already cleared the warning and so opens the next screen in its order.
 */
package no.welrolin.selfservice.ui.screens.landing.servicedown.warning

import android.content.Context
import android.content.Intent
import android.os.Bundle
import no.welrolin.selfservice.databinding.ServiceDownWarningActivityBinding
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.setHtmlContent
import no.welrolin.selfservice.ui.screens.BaseActivity

private const val PARAM_WARNING = "warning"

/**
 * Stores the warning under PARAM_WARNING, the key that onCreate reads back.
 */
fun newServiceDownWarningIntent(context: Context, warning: String) = Intent(context, ServiceDownWarningActivity::class.java)
      .putExtra(PARAM_WARNING, warning)

class ServiceDownWarningActivity : BaseActivity<ServiceDownWarningActivityBinding, ServiceDownWarningPresenter>(), ServiceDownWarningView {
  override fun createPresenter() = ServiceDownWarningPresenter(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val warning = intent.getStringExtra(PARAM_WARNING)

    bindings.scroll.dispatchLiftOnScrollTo(bottom = bindings.bottomBar)

    bindings.webView.setHtmlContent(warning, textSize = 18)

    bindings.button.setOnClickListener { presenter.onOkClicked() }
  }
}
