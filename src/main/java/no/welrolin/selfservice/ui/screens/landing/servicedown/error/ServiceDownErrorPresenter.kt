/*
 * Logs an analytics event when the error screen's view is created. The warning presenter logs the
 * same event name.
 */
package no.welrolin.selfservice.ui.screens.landing.servicedown.error

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.ui.screens.BasePresenter

class ServiceDownErrorPresenter(view: ServiceDownErrorView) : BasePresenter<ServiceDownErrorView>(view) {
  override fun onViewCreated() {
    super.onViewCreated()
    Analytics.logEvent("service_down_screen_opened")
  }
}
