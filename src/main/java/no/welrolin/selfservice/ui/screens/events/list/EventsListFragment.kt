/*
 * Shows the account's events in a list and leaves loading to a presenter, which reports back
 * through the view callbacks for progress, events, errors, button states and auto-refresh. Each
 * callback updates a few boolean flags and then calls applyUiState, which works out from them
 * which of the spinner, empty text and error layout to show. Tapping an event tells the presenter
 * and then opens a screen chosen by the event's type. The floating menu starts a chat or case
 * creation, and a created case sends back a snackbar config that onActivityResult displays. An
 * account switch on RxBus clears the list and reloads it.
 */
package no.welrolin.selfservice.ui.screens.events.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.data.domain.events.EventChat
import no.welrolin.selfservice.data.domain.events.EventDelivery
import no.welrolin.selfservice.data.domain.events.EventEmail
import no.welrolin.selfservice.data.domain.events.EventOrder
import no.welrolin.selfservice.data.domain.events.EventSms
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.shipment.Shipment
import no.welrolin.selfservice.databinding.EventsListFragmentBinding
import no.welrolin.selfservice.ui.AccountSwitchedEvent
import no.welrolin.selfservice.ui.extensions.dimen
import no.welrolin.selfservice.ui.extensions.FloatingActionMenu
import no.welrolin.selfservice.ui.extensions.initMenu
import no.welrolin.selfservice.ui.extensions.periodicAction
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.managePresenter
import no.welrolin.selfservice.ui.screens.events.EventsFormatter
import no.welrolin.selfservice.ui.screens.events.chat.newWebChatIntent
import no.welrolin.selfservice.ui.screens.events.create.case_.newEventCreateCaseIntent
import no.welrolin.selfservice.ui.screens.events.details.case_.newEventDetailsCaseIntent
import no.welrolin.selfservice.ui.screens.events.details.chat.newEventDetailsChatIntent
import no.welrolin.selfservice.ui.screens.events.details.email.newEventDetailsEmailIntent
import no.welrolin.selfservice.ui.screens.events.details.order.newEventDetailsOrderIntent
import no.welrolin.selfservice.ui.screens.events.details.sms.newEventDetailsSmsIntent
import no.welrolin.selfservice.ui.screens.home.HomeFragment
import no.welrolin.selfservice.ui.screens.shipment.newShipmentTrackingIntent
import no.welrolin.selfservice.ui.utils.RxBus
import no.welrolin.selfservice.ui.widgets.Snackbar
import no.welrolin.selfservice.ui.widgets.recyclerview.SpacingItemDecoration

class EventsListFragment : HomeFragment<EventsListFragmentBinding>(), EventsListView {

    private lateinit var presenter: EventsListPresenter
    private lateinit var formatter: EventsFormatter
    private lateinit var adapter: EventsListAdapter

    private var isLoading: Boolean = false
    private var isEventsInitialized: Boolean = false
    /**
     * Set only by pull-to-refresh, so that errors from a load the user started reach handleError
     * or a toast. applyUiState clears it once loading stops.
     */
    private var isForceUpdate: Boolean = false
    private var hasEvents = false
    private var isError: Boolean = false

    /**
     * startAutoRefreshUi starts and stops this with true or false. Each tick reloads without
     * setting isForceUpdate, so a failed tick that nobody asked for is not reported to the user.
     */
    private val refreshUiAction = Handler().periodicAction(REFRESH_INTERVAL) {
        presenter.updateEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onViewCreated, because the refresh listener, the adapter callback
        // and the RxBus handler all call it.
        presenter = managePresenter(this) { EventsListPresenter() }
        formatter = EventsFormatter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        bindings.toolbar.run {
            setNavigationIcon(R.drawable.ic_menu_24px)
            setNavigationOnClickListener { requireHome().toggleDrawerMenu() }
            setTitle(R.string.events_list_title)

        }

        bindings.list.dispatchLiftOnScrollTo(bindings.toolbar)

        bindings.refreshLayout.setColorSchemeResources(R.color.accent)
        bindings.refreshLayout.setOnRefreshListener {
            // The flag must be set before the update so that showError and applyUiState treat the
            // result as user-requested.
            isForceUpdate = true
            presenter.updateEvents()
        }

        // The presenter hears about every click. Event subtypes not listed in the when fall
        // through to else and open nothing.
        adapter = EventsListAdapter(formatter) { event ->
            presenter.onEventClicked(event)
            when (event) {
                is EventDelivery -> navigateTo(newShipmentTrackingIntent(context, event.shipment))
                is EventCase -> navigateTo(newEventDetailsCaseIntent(context, event))
                is EventChat -> navigateTo(newEventDetailsChatIntent(context, event))
                is EventSms -> navigateTo(newEventDetailsSmsIntent(context, event))
                is EventEmail -> navigateTo(newEventDetailsEmailIntent(context, event))
                is EventOrder -> navigateTo(newEventDetailsOrderIntent(context, event))
                else -> Unit
            }
        }
        bindings.list.layoutManager = LinearLayoutManager(context)
        bindings.list.adapter = adapter
        // Turning off change animations lets rows whose data changed on a refresh rebind in place
        // without a cross-fade.
        bindings.list.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        bindings.list.addItemDecoration(SpacingItemDecoration(context.dimen(R.dimen.margin_normal)))

        // The returned menu is kept so each button handler below can collapse it after it
        // navigates.
        val menu = bindings.fabMenu.initMenu(bindings.fabMenuShadow, *arrayOf<View>(bindings.fabChatLayout, bindings.fabCreateCaseLayout))
        bindings.fabChat.setOnClickListener {
            Analytics.logEvent("events_list_click_start_chat")
            navigateTo(
                newWebChatIntent(requireContext()),
                enterAnim = R.anim.activity_open_enter,
                exitAnim = R.anim.activity_open_exit
            )
            menu.show(false)
        }
        bindings.fabCreateCase.setOnClickListener {
            Analytics.logEvent("events_list_click_create_case")
            navigateTo(
                newEventCreateCaseIntent(requireContext()),
                requestCode = REQUEST_CREATE_CASE,
                enterAnim = R.anim.activity_open_enter,
                exitAnim = R.anim.activity_open_exit
            )
            menu.show(false)
        }

        // On user account switch
        disposables.add(
            RxBus.subscribe(AccountSwitchedEvent::class.java) {
                // Posting to the view runs the reset on the main thread, whatever thread RxBus
                // delivers on.
                view.post {
                    // Force reset presenter/view state
                    invalidateState()
                }
            }
        )
    }

    fun scrollToEventFor(product: Product) {
        // The presenter maps the product to an event, and the adapter matches it by equality. When
        // nothing matches, the position is -1 and no scroll happens.
        val event = presenter.findEventForProduct(product)
        val position = adapter.findEventPosition { it == event }
        if (position != -1) {
            // Posting delays the scroll until after any pending layout of the list.
            bindings.list.post {
                bindings.list.smoothScrollToPosition(position)
            }
        }
    }

    fun scrollToEventFor(shipment: Shipment) {
        val position = adapter.findEventPosition { event ->
            (event as? EventDelivery)?.shipment?.trackingNumber == shipment.trackingNumber
        }
        if (position != -1) {
            bindings.list.post {
                bindings.list.smoothScrollToPosition(position)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {

            requestCode == REQUEST_CREATE_CASE && resultCode == Activity.RESULT_OK -> {
                // If the extra is missing or data is null, no snackbar is shown.
                val message = data?.getSerializableTypedExtra<Snackbar.Config>("result_create_case_message")

                if (message != null) {
                    Snackbar.make(bindings.root, message).show()
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onTabReselected() {
        bindings.list.smoothScrollToPosition(0)
    }

    override fun invalidateState() {
        // Clearing both flags means that, if the reload reports progress, applyUiState shows the
        // full-screen spinner again, as it does on first load.
        isEventsInitialized = false
        hasEvents = false
        adapter.events = emptyList()
        presenter.updateEvents()
    }

    override fun showProgress(show: Boolean) {
        this.isLoading = show
        applyUiState(bindings)
    }

    override fun showEvents(events: List<Event>) {
        adapter.events = events
        hasEvents = events.isNotEmpty()
        // A successful load clears any earlier error, so the error layout hides.
        isEventsInitialized = true
        isError = false
        applyUiState(bindings)
    }

    override fun showError(throwable: Throwable) {
        // Only a user-started refresh lets handleError consume the error. If it returns true, the
        // flags are left alone and the error UI does not change.
        if (isForceUpdate) {
            if (throwable.handleError(requireActivity())) return
        }

        isError = true
        applyUiState(bindings)
    }

    override fun setChatEnabled(enabled: Boolean) {
        bindings.fabChatLayout.isEnabled = enabled
        bindings.fabChat.isEnabled = enabled
    }

    override fun setCreateCaseEnabled(enabled: Boolean) {
        bindings.fabCreateCaseLayout.isEnabled = enabled
        bindings.fabCreateCase.isEnabled = enabled
    }

    override fun startAutoRefreshUi(start: Boolean) {
        refreshUiAction(start)
    }

    private fun applyUiState(binding: EventsListFragmentBinding) {
        // The pull-to-refresh spinner stops only when loading ends. Turning it on is left to
        // SwipeRefreshLayout itself.
        if (!isLoading) {
            binding.refreshLayout.isRefreshing = false
        }

        // The full-screen spinner appears only on a first load that has not failed. For example, a
        // periodic reload after events are shown has isEventsInitialized true, so no spinner
        // appears.
        binding.progress.visibility = if (isLoading && (!isEventsInitialized && !isError)) View.VISIBLE else View.GONE
        // Pull-to-refresh is disabled while the full-screen spinner is visible, so the two cannot
        // show together.
        binding.refreshLayout.isEnabled = binding.progress.visibility != View.VISIBLE
        binding.emptyText.visibility = if (isEventsInitialized && !hasEvents && !isError) View.VISIBLE else View.GONE
        // The error layout shows only when isError is set and there are no events on screen. For
        // example, if a refresh fails while 5 events are listed, the list stays and only a toast
        // can report the error.
        binding.errorLayout.visibility = if ((isEventsInitialized && hasEvents) || !isError) View.GONE else View.VISIBLE

        // This toast is how a failed user-started refresh is reported when the error layout stays
        // hidden or handleError did not consume the error.
        if (isForceUpdate && isError && !isLoading) {
            binding.root.context.toast(R.string.error_default_message)
        }

        // Resetting once loading ends means later periodic updates are not treated as
        // user-started.
        if (!isLoading) isForceUpdate = false
    }

    companion object {
        /**
         * Used by fabCreateCase and matched again in onActivityResult.
         */
        private const val REQUEST_CREATE_CASE = 1
    }
}
