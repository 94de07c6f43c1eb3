/*
 * Contract the about presenter drives: a loading flag and nullable HTML.
 */
package no.welrolin.selfservice.ui.screens.about

import no.welrolin.selfservice.ui.screens.BaseView

interface AboutView : BaseView {
    fun showProgress(show: Boolean)
    fun showInfo(html: String?)
}
