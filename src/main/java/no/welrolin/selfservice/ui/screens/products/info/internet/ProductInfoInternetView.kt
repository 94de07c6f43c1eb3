/*
 * Contract for the internet info screen: a progress toggle and nullable article HTML.
 */
package no.welrolin.selfservice.ui.screens.products.info.internet

import no.welrolin.selfservice.ui.screens.BaseView

interface ProductInfoInternetView : BaseView {

    fun showProgress(show: Boolean)

    fun showInfo(html: String?)
}
