/*
 * Callbacks the presenter uses for progress and for the article HTML, which may be null.
 */
package no.welrolin.selfservice.ui.screens.goodwill

import no.welrolin.selfservice.ui.screens.BaseView

interface GoodwillView : BaseView {

    fun showProgress(show: Boolean)

    fun showGoodwill(html: String?)
}
