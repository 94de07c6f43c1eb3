/*
 * Callbacks the product action presenter uses to drive the screen: show or hide progress, show the
 * loaded action or an error, and close after a successful submit.
 */
package no.welrolin.selfservice.ui.screens.products.action

import no.welrolin.selfservice.data.domain.products.action.ActionConfiguration
import no.welrolin.selfservice.ui.screens.BaseView

interface ProductActionView : BaseView {

    fun showProgress(show: Boolean)
    fun showAction(header: String?, description: String?, config: ActionConfiguration)
    fun showError(throwable: Throwable)
    fun closeScreenWithSuccess()
}
