/*
 * Defines the calls the AvtaleGiro presenter makes on its screen. The action ids are distinct
 * powers of two (1, 2, 4, 8), so progress and failure calls can tell which request they refer to.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.avtalegiro

import no.welrolin.selfservice.ui.screens.BaseView

interface InvoiceInfoAvtaleGiroView : BaseView {

    companion object {
        const val ACTION_ID_LOAD_AVTALEGIRO_INFO = 0x1
        const val ACTION_ID_LOAD_AVTALEGIRO_WITH_EINVOICE_URL = 0x2
        const val ACTION_ID_LOAD_AVTALEGIRO_URL = 0x4
        const val ACTION_ID_LOAD_WEB_PAGE = 0x8
    }

    fun showInfo(html: String?)
    fun showProgress(actionId: Int, show: Boolean)
    fun onActionFailed(actionId: Int, error: Throwable)
    fun onAvtaleGiroUrlLoaded(netsPaymentType: NetsPaymentType, url: String)
}
