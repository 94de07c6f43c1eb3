/*
 * Calls the TV product details presenter makes on its screen: toggle progress, show the loaded
 * product, or show a failure.
 */
package no.welrolin.selfservice.ui.screens.products.details.tv

import no.welrolin.selfservice.data.domain.products.TvProduct
import no.welrolin.selfservice.ui.screens.BaseView

interface ProductDetailsTvView: BaseView {

    fun showError(throwable: Throwable)
    fun showProgress(show: Boolean)
    fun showDetails(product: TvProduct)

}
