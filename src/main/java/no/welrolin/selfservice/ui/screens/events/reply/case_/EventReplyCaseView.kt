/*
 * Callbacks the reply presenter uses to drive progress, closing and error display.
 */
package no.welrolin.selfservice.ui.screens.events.reply.case_

import no.welrolin.selfservice.ui.screens.BaseView

interface EventReplyCaseView : BaseView {

    fun showProgress(show: Boolean)
    fun closeScreen()
    fun showError(error: Throwable)
    
}
