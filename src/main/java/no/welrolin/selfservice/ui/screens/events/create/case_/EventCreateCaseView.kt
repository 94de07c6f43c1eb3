/*
 * These are the callbacks the case-creation presenter uses: topic picking and locking, a progress
 * toggle, and the success or error result of submitting.
 */
package no.welrolin.selfservice.ui.screens.events.create.case_

import no.welrolin.selfservice.data.domain.events.CaseCategory
import no.welrolin.selfservice.ui.screens.BaseView

interface EventCreateCaseView : BaseView {

    fun showTopicSelectionDialog(categories: List<CaseCategory>)
    fun disableTopicSelection()
    fun setSelectedTopic(category: CaseCategory)

    fun showProgress(show: Boolean)
    fun showError(error: Throwable)
    fun onCaseCreated()

}
