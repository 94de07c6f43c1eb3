/*
 * Contract the debt collection presenter drives: progress toggling, then either the info with its
 * URL or an error.
 */
package no.welrolin.selfservice.ui.screens.invoices.info.debt

import no.welrolin.selfservice.ui.screens.BaseView

interface InvoiceInfoDebtCollectionView: BaseView {
    fun showInfo(html: String?, debtCollectionInvoiceUrl: String)
    fun showError(error: Throwable)
    fun showProgress(show: Boolean)
}
