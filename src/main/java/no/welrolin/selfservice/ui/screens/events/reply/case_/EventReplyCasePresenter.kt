/*
 * Submits a case reply through EventsRepository and logs analytics for the screen opening, the
 * send click, success and failure. replyCase shows progress, then on the main thread either closes
 * the screen or reports the error, hiding progress in both branches. The subscription is tied to
 * the presenter's destruction. The view is nullable, so callbacks that arrive after it is gone are
 * skipped.
 */
package no.welrolin.selfservice.ui.screens.events.reply.case_

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.data.repositories.events.EventsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class EventReplyCasePresenter(view: EventReplyCaseView, private val event: EventCase) : BasePresenter<EventReplyCaseView>(view) {

    @Inject
    lateinit var eventRepository: EventsRepository

    init {
        // Injection runs at construction, before replyCase can touch the lateinit eventRepository.
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        Analytics.logEvent("case_reply_screen_opened")
    }

    fun replyCase(message: String) {
        view?.showProgress(true)
        Analytics.logEvent("case_reply_click_create")
        eventRepository.replyCase(
            title = event.topic ?: "",
            message = message,
            productId = event.productId,
            symbol = event.symbol
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Analytics.logEvent("case_reply_create_success")
                view?.showProgress(false)
                view?.closeScreen()
            }, {
                logError(it)
                Analytics.logEvent("case_reply_create_failed")
                view?.showProgress(false)
                view?.showError(it)
            }).let {
                unsubscribeOnDestroy(it)
            }
    }

}
