/*
 * Logs analytics for the in-app browser: one event when the view is created and one when the
 * activity reports a matching callback URL. The presenter is injected through Injector as soon as
 * it is constructed.
 */
package no.welrolin.selfservice.ui.screens.browser

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class BrowserPresenter(view: BrowserView) : BasePresenter<BrowserView>(view) {

    init {
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        Analytics.logEvent("in_app_browser_screen_opened")
    }

    fun onCallbackUrlReceived() {
        Analytics.logEvent("in_app_browser_callback_url_received")
    }
}
