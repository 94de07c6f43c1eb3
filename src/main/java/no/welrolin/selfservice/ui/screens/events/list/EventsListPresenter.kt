/*
 * Drives the events list from one events request, obtained from the repository at construction. On
 * each attach, its loading state maps to progress and error display, its data goes to showEvents,
 * and the repository's auto-refresh flag toggles the refresh UI. These subscriptions are
 * registered with unsubscribeOnDetach. Detaching also switches the refresh UI off. Callers can
 * force a reload with updateEvents or look up the order event for a product in the loaded data.
 */
package no.welrolin.selfservice.ui.screens.events.list

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.Request
import no.welrolin.selfservice.data.domain.State
import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.data.domain.events.EventOrder
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.repositories.events.EventsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter2

class EventsListPresenter : BasePresenter2<EventsListView>() {

    @Inject
    lateinit var eventsRepository: EventsRepository

    private val events: Request<List<Event>>

    init {
        Injector.component.inject(this)
        // The injection on the line above must have filled eventsRepository first, or the lateinit
        // access throws.
        events = eventsRepository.getEvents()
    }

    override fun onAttachView(view: EventsListView) {
        super.onAttachView(view)

        unsubscribeOnDetach(
            events.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        is State.Idle -> {
                            view.showProgress(false)
                        }
                        is State.Loading -> {
                            view.showProgress(true)
                        }
                        is State.Error -> {
                            // Besides the stack trace, the failure is logged to analytics and
                            // passed to the view for display.
                            state.throwable.printStackTrace()
                            Analytics.logEvent("events_list_loading_failed")
                            view.showError(state.throwable)
                        }
                    }
                })

        unsubscribeOnDetach(
            events.data
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Analytics.logEvent("events_list_loading_success")
                    view.showEvents(it)
                }
        )

        view.setChatEnabled(true)
        view.setCreateCaseEnabled(true)

        unsubscribeOnDetach(
            eventsRepository.isAutoRefreshEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isEnabled ->
                    view.startAutoRefreshUi(isEnabled)
                }
        )
    }

    override fun onDetachView() {
        super.onDetachView()

        // Turns off the refresh UI that the auto-refresh subscription may have started.
        view?.startAutoRefreshUi(false)
    }

    fun onEventClicked(event: Event) {
        Analytics.logEvent("events_list_click_event", Bundle().apply { putString("event_type", event.type.name) })
    }

    fun findEventForProduct(product: Product): Event? {
        // Blocks until the data stream emits. It then matches an order by its own product id or by
        // the product in its metadata, and returns null if none matches.
        return events.data.blockingFirst()
            .filterIsInstance<EventOrder>()
            .find {
                it.productId == product.id || it.metadata.product?.id == product.id
            }
    }

    fun updateEvents() {
        events.update()
    }

}
