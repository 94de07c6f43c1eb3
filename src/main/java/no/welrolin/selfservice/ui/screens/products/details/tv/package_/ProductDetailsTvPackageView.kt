/*
 * Screen calls for the TV package details presenter: toggle progress, show the loaded package, or
 * show a failure.
 */
package no.welrolin.selfservice.ui.screens.products.details.tv.package_

import no.welrolin.selfservice.data.domain.tv.TvPackage
import no.welrolin.selfservice.ui.screens.BaseView

interface ProductDetailsTvPackageView : BaseView {

    fun showProgress(show: Boolean)

    fun showData(data: TvPackage)

    fun showError()

}
