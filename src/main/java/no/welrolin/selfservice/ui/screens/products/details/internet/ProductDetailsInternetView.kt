/*
 * The screen contract the presenter drives: toggle the loading indicator, then show either the
 * loaded InternetProduct or the error that ended the load.
 */
package no.welrolin.selfservice.ui.screens.products.details.internet

import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.ui.screens.BaseView

interface ProductDetailsInternetView : BaseView {

    fun showProgress(show: Boolean)

    fun showDetails(product: InternetProduct)

    fun showError(throwable: Throwable)
}
