/*
 * Contract through which InvoiceInfoPresenter drives its screen's progress and HTML content.
 */
package no.welrolin.selfservice.ui.screens.invoices.info

import no.welrolin.selfservice.ui.screens.BaseView

interface InvoiceInfoView : BaseView {
    fun showProgress(show: Boolean)
    fun showInfo(html: String?)
}
