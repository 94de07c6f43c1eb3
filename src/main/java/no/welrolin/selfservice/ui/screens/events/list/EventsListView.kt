/*
 * Contract the events list presenter drives: progress, errors, event data, the chat and
 * create-case controls, and the auto-refresh UI.
 */
package no.welrolin.selfservice.ui.screens.events.list

import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.ui.screens.BaseView

interface EventsListView : BaseView {

    fun showProgress(show: Boolean)
    fun showError(throwable: Throwable)
    fun showEvents(events: List<Event>)

    fun setCreateCaseEnabled(enabled: Boolean)
    fun setChatEnabled(enabled: Boolean)

    fun startAutoRefreshUi(start: Boolean)
}
