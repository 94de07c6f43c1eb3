/*
 * Presenter for the terms screen; it adds no behaviour, and its View declares nothing beyond
 * BaseView.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting.terms

import no.welrolin.selfservice.ui.screens.BasePresenter2
import no.welrolin.selfservice.ui.screens.BaseView

class ProductTroubleshootingTermsPresenter : BasePresenter2<ProductTroubleshootingTermsPresenter.View>() {

    interface View : BaseView {
    }
}
