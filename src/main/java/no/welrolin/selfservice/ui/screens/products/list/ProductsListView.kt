/*
 * Callbacks the products list presenter drives: a progress toggle, an error display, and rendering
 * of the product stream data together with its troubleshooting configs.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.data.domain.products.stream.ProductsStreamData
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.ui.screens.BaseView

interface ProductsListView : BaseView {
    fun showProgress(show: Boolean)
    fun showError(throwable: Throwable)
    fun showProducts(data: ProductsStreamData, troubleshooting: List<TroubleshootingConfig>)
}
