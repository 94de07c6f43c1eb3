/*
 * Gets its Navigator and TermsRepository through Injector in init. It logs analytics when the
 * screen is created and when OK is clicked, then asks the shared Navigator to open the next
 * screen.
 */
package no.welrolin.selfservice.ui.screens.landing.servicedown.warning

import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.terms.TermsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter
import no.welrolin.selfservice.ui.screens.landing.Navigator

class ServiceDownWarningPresenter(view: ServiceDownWarningView) : BasePresenter<ServiceDownWarningView>(view) {
  @Inject lateinit var navigator: Navigator
  @Inject lateinit var termsRepository: TermsRepository

  init {
    // Must run before onOkClicked reads navigator, because a lateinit field throws if it is read
    // before assignment.
    Injector.component.inject(this)
  }

  override fun onViewCreated() {
    super.onViewCreated()

    Analytics.logEvent("service_down_screen_opened")
  }

  fun onOkClicked() {
    Analytics.logEvent("service_down_click_ok")
    navigator.openNextScreen()
  }
}
