/*
 * Browser screen for shipment tracking; the page URL and the title come from the extras that
 * newShipmentTrackingIntent puts on the intent.
 */
package no.welrolin.selfservice.ui.screens.shipment

import no.welrolin.selfservice.ui.screens.browser.BrowserActivity

class ShipmentTrackingActivity : BrowserActivity() {

    override val url: String?
        get() = intent.getStringExtra(EXTRA_TRACKING_URL)

    override val intentTitle: String?
        get() = intent.getStringExtra(EXTRA_TRACKING_NUMBER)
}
