/*
 * Calls the presenter makes on the TV info screen: toggling progress and showing HTML that may be
 * null.
 */
package no.welrolin.selfservice.ui.screens.products.info.tv

import no.welrolin.selfservice.ui.screens.BaseView

interface ProductInfoTvView : BaseView {
    fun showProgress(show: Boolean)
    fun showInfo(html: String?)
}
