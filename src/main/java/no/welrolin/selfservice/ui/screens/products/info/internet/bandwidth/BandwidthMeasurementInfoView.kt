/*
 * Contract for the bandwidth info screen: a progress toggle and nullable article HTML.
 */
package no.welrolin.selfservice.ui.screens.products.info.internet.bandwidth

import no.welrolin.selfservice.ui.screens.BaseView

interface BandwidthMeasurementInfoView : BaseView {

    fun showProgress(show: Boolean)

    fun showInfo(html: String?)
}
