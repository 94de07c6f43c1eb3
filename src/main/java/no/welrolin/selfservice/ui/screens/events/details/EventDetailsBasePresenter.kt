/*
 * Shared presenter for event detail screens. Once the view exists, it looks up one event by id in
 * the repository's event stream, logs the event's type to analytics, and passes the event to the
 * view cast to the subclass's event type. Errors are logged and shown, and completion is ignored.
 */
package no.welrolin.selfservice.ui.screens.events.details

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.data.repositories.events.EventsRepository
import no.welrolin.selfservice.data.repositories.events.EventsRepository.Companion.get
import no.welrolin.selfservice.ui.screens.BasePresenter

abstract class EventDetailsBasePresenter<E : Event, V : EventDetailsBaseView<E>>(view: V, private val eventId: String) : BasePresenter<V>(view) {

    @Inject
    lateinit var eventsRepository: EventsRepository

    override fun onViewCreated() {
        super.onViewCreated()

        unsubscribeOnDestroy(eventsRepository.getEvents().data.get(eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { event ->
                            Analytics.logEvent("event_details_screen_opened", Bundle().apply {
                                putString("event_type", event?.type?.name)
                            })
                            view?.showDetails(event as E)
                        },
                        { error ->
                            logError(error)
                            view?.showError(error)
                        },
                        {}
                ))

    }

}
