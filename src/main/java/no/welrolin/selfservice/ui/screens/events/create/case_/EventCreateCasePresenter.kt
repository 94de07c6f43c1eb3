/*
 * Runs the case-creation screen. It starts the category fetch when built, stores the categories
 * once the view is created, and hands them to the view when the topic picker is opened. A category
 * passed at construction is shown as fixed, and the picker is disabled. Submitting sends the
 * chosen category and text to the repository, turns progress on and off around the call, and
 * reports success or the error to the view, logging each step to analytics.
 */
package no.welrolin.selfservice.ui.screens.events.create.case_

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.Request
import no.welrolin.selfservice.data.domain.events.CaseCategory
import no.welrolin.selfservice.data.repositories.events.EventsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class EventCreateCasePresenter(
        view: EventCreateCaseView,
        private val hardcodedCategory: CaseCategory?
) : BasePresenter<EventCreateCaseView>(view) {

    /**
     * Set by the inject call in init, so it cannot be read earlier; reading a lateinit property
     * before it is set throws.
     */
    @Inject
    lateinit var eventRepository: EventsRepository

    /**
     * This stays empty until the category request emits, so a topic dialog opened before then
     * lists nothing.
     */
    private var caseCategories: List<CaseCategory> = emptyList()

    private val request: Request<List<CaseCategory>>


    init {
        Injector.component.inject(this)
        // The request object is built at construction, but its data is only subscribed to in
        // onViewCreated.
        request = eventRepository.getCaseCategories()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        Analytics.logEvent("create_case_screen_opened")

        unsubscribeOnDestroy(request.data
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ caseCategories = it }, { error -> logError(error) }))

        // A preselected category locks the topic choice
        if (hardcodedCategory != null) {
            view?.disableTopicSelection()
            view?.setSelectedTopic(hardcodedCategory)
        }
    }

    fun onSelectTopicClicked() {
        Analytics.logEvent("create_case_click_select_topic")
        view?.showTopicSelectionDialog(caseCategories)
    }

    fun onTopicSelected(caseCategory: CaseCategory) {
        Analytics.logEvent("create_case_click_topic", Bundle().apply {
            putString("topic_key", caseCategory.id)
        })
        view?.setSelectedTopic(caseCategory)
    }

    fun createCase(category: CaseCategory, title: CharSequence, message: CharSequence) {
        Analytics.logEvent("create_case_click_create")

        // doOnSubscribe sits before observeOn, so progress is turned on in the calling thread.
        // Both result branches turn it off again on the main thread.
        unsubscribeOnDestroy(eventRepository.createCase(category, title.toString(), message.toString())
                .doOnSubscribe { view?.showProgress(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Analytics.logEvent("create_case_create_success")

                            view?.showProgress(false)
                            view?.onCaseCreated()
                        },
                        { error ->
                            logError(error)
                            Analytics.logEvent("create_case_create_failed")

                            view?.showProgress(false)
                            view?.showError(error)
                        }
                ))
    }

}
