/*
 * The calls the generic product presenter makes on its screen: progress on and off, loaded product
 * details, and unhandled load failures.
 */
package no.welrolin.selfservice.ui.screens.products.details.generic

import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.ui.screens.BaseView

interface ProductDetailsGenericView : BaseView {

    fun showProgress(show: Boolean)

    fun showDetails(product: Product)

    fun showError(throwable: Throwable)

}
