/*
 * Shows a list of customer events in a RecyclerView, with its own row layout for each of seven
 * event kinds. Assigning `events` wraps each known event in an `EventItem`, drops the rest,
 * replaces `items` and asks for a full redraw. Each row's view type is its event type's ordinal;
 * `onCreateViewHolder` turns that number back into a type, inflates the matching binding, and
 * `onBindViewHolder` passes the event to that holder's `bind`. Every holder except the action one
 * keeps its last bound event so its row click can hand it to `onEventClicked`. Order rows also
 * build nested level-2 and level-3 text rows from the order metadata on each bind.
 */
package no.welrolin.selfservice.ui.screens.events.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.data.domain.events.EventAction
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.data.domain.events.EventChat
import no.welrolin.selfservice.data.domain.events.EventDelivery
import no.welrolin.selfservice.data.domain.events.EventEmail
import no.welrolin.selfservice.data.domain.events.EventOrder
import no.welrolin.selfservice.data.domain.events.EventSms
import no.welrolin.selfservice.data.domain.events.isMuted
import no.welrolin.selfservice.data.domain.events.isSpinning
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.databinding.EventsListItemActionBinding
import no.welrolin.selfservice.databinding.EventsListItemCaseBinding
import no.welrolin.selfservice.databinding.EventsListItemChatBinding
import no.welrolin.selfservice.databinding.EventsListItemDeliveryBinding
import no.welrolin.selfservice.databinding.EventsListItemEmailBinding
import no.welrolin.selfservice.databinding.EventsListItemOrderLvl1Binding
import no.welrolin.selfservice.databinding.EventsListItemOrderLvl2Binding
import no.welrolin.selfservice.databinding.EventsListItemOrderLvl3Binding
import no.welrolin.selfservice.databinding.EventsListItemSmsBinding
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.screens.events.EventsFormatter

/**
 * `formatter` produces the relative and absolute date strings for every row, and `onEventClicked`
 * receives the bound event when a clickable row is tapped.
 */
class EventsListAdapter(
    private val formatter: EventsFormatter,
    private val onEventClicked: (event: Event) -> Unit,
) : RecyclerView.Adapter<EventsListAdapter.BaseViewHolder<Event>>() {

    var events: List<Event> = listOf()
        set(value) {
            field = value
            setItems(
                value.mapNotNull {
                    when (it) {
                        is EventAction -> EventItem.Action(it)
                        is EventCase -> EventItem.Case(it)
                        is EventChat -> EventItem.Chat(it)
                        is EventDelivery -> EventItem.Delivery(it)
                        is EventEmail -> EventItem.Email(it)
                        is EventOrder -> EventItem.Order(it)
                        is EventSms -> EventItem.Sms(it)
                        else -> null
                    }
                }
            )
        }

    /**
     * Backing list that every adapter method reads. It is replaced only through `setItems`, never
     * changed in place.
     */
    private var items: List<EventItem<*>> = listOf()

    init {
        // Stable ids let RecyclerView match rows by `getItemId` across the full refresh.
        // RecyclerView only allows this call before any observer is registered, which is why it
        // sits in `init`.
        setHasStableIds(true)
    }

    private fun setItems(value: List<EventItem<*>>) {
        items = value
        // Any new list counts as a full change; no per-item diff is computed, so every visible row
        // is rebound.
        notifyDataSetChanged()
    }

    /**
     * Searches the filtered `items`, so the result is an adapter position that can be used for
     * scrolling. It returns -1 when no event matches or the list is empty.
     */
    fun findEventPosition(predicate: (Event) -> Boolean): Int {
        return items.indexOfFirst { predicate.invoke(it.event) }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemId(position: Int): Long {
        // The row id is the hash of the event id widened to Long, so the same event keeps the same
        // id across list updates.
        return items[position].event.id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the only link between this method and `onCreateViewHolder`. Both read the
        // same enum, so they stay in step however the constants are ordered.
        return items[position].event.type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Event> {
        val inflater = LayoutInflater.from(parent.context)
        // Each holder is typed to one event subtype, and the cast erases that so `bind` can take
        // any Event. A holder then gets the right subtype only when an event's `type` matches its
        // class.
        @Suppress("UNCHECKED_CAST")
        return when (Event.Type.values().firstOrNull { it.ordinal == viewType }) {
            Event.Type.ACTION -> EventActionViewHolder(
                EventsListItemActionBinding.inflate(inflater, parent, false)
            )
            Event.Type.CASE -> EventCaseViewHolder(
                EventsListItemCaseBinding.inflate(inflater, parent, false)
            )
            Event.Type.CHAT -> EventChatViewHolder(
                EventsListItemChatBinding.inflate(inflater, parent, false)
            )
            Event.Type.DELIVERY -> EventDeliveryViewHolder(
                EventsListItemDeliveryBinding.inflate(inflater, parent, false)
            )
            Event.Type.EMAIL -> EventEmailViewHolder(
                EventsListItemEmailBinding.inflate(inflater, parent, false)
            )
            // Order rows inflate only the outer level-1 layout here. The level-2 and level-3 rows
            // are added inside it during `bind`.
            Event.Type.ORDER -> EventOrderViewHolder(
                EventsListItemOrderLvl1Binding.inflate(inflater, parent, false)
            )
            Event.Type.SMS -> EventSmsViewHolder(
                EventsListItemSmsBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type id: $viewType")
        } as BaseViewHolder<Event>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Event>, position: Int) {
        // Looks up the event by position in `items`, not in `events`.
        holder.bind(items[position].event)
    }

    /**
     * Exposes the row's context and an inflater to subclasses. The order holder uses the inflater
     * for nested rows, and the case and order holders use the context for string resources.
     */
    abstract class BaseViewHolder<T : Event>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)

        abstract fun bind(event: T)
    }

    /**
     * Sets no click listener, so tapping an action row does nothing through this adapter.
     */
    private inner class EventActionViewHolder(
        val bindings: EventsListItemActionBinding,
    ) : BaseViewHolder<EventAction>(bindings) {
        override fun bind(event: EventAction) {
            // Each visibility is set in both branches because holders are recycled. A view left
            // unset would keep its state from the previous event bound to this holder.
            bindings.spinningIndicator.visibility = if (event.isSpinning) View.VISIBLE else View.GONE
            bindings.date.text = formatter.formatRelativeUpdatedDate(event)
            bindings.type.setText(event.typeName)
            bindings.status.visibility = if (event.status.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.status.text = event.status
            bindings.title.visibility = if (event.title.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.title.text = event.title
            bindings.mutedOverlay.visibility = if (event.isMuted) View.VISIBLE else View.GONE
        }
    }

    private inner class EventCaseViewHolder(
        private val bindings: EventsListItemCaseBinding,
    ) : BaseViewHolder<EventCase>(bindings) {

        /**
         * Null until the first `bind`. The click listener always reads the latest bound event, so
         * a click before any bind is ignored.
         */
        private var event: EventCase? = null

        init {
            bindings.root.setOnClickListener {
                // Passes the case to the callback only when one has been bound.
                event?.also(onEventClicked::invoke)
            }
        }

        override fun bind(event: EventCase) {
            this.event = event
            bindings.spinningIndicator.visibility = if (event.isSpinning) View.VISIBLE else View.GONE
            bindings.date.text = formatter.formatRelativeUpdatedDate(event)
            bindings.type.setText(event.typeName)
            bindings.status.visibility = if (event.status.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.status.text = event.status
            // With zero replies the label shows the no-replies text and the count is hidden. With
            // 3 replies the label is cleared and the count shows "3".
            bindings.repliesLabel.setText(if (event.repliesCount == 0) context.string(R.string.event_no_replies) else "")
            bindings.repliesCount.visibility = if (event.repliesCount == 0) View.GONE else View.VISIBLE
            bindings.repliesCount.text = "${event.repliesCount}"
            bindings.title.visibility = if (event.topic.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.title.text = event.topic
            bindings.subtitle.visibility = if (event.description.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.subtitle.text = event.description
            bindings.mutedOverlay.visibility = if (event.isMuted) View.VISIBLE else View.GONE
        }
    }

    private inner class EventChatViewHolder(
        private val bindings: EventsListItemChatBinding,
    ) : BaseViewHolder<EventChat>(bindings) {

        /**
         * Chat rows show only the date, the topic and the muted overlay.
         */
        private var event: EventChat? = null

        init {
            bindings.root.setOnClickListener {
                event?.also(onEventClicked::invoke)
            }
        }

        override fun bind(event: EventChat) {
            this.event = event
            bindings.date.text = formatter.formatRelativeUpdatedDate(event)
            bindings.title.text = event.topic
            bindings.mutedOverlay.visibility = if (event.isMuted) View.VISIBLE else View.GONE
        }
    }

    private inner class EventDeliveryViewHolder(
        private val bindings: EventsListItemDeliveryBinding,
    ) : BaseViewHolder<EventDelivery>(bindings) {

        private var event: EventDelivery? = null

        init {
            bindings.root.setOnClickListener {
                event?.also(onEventClicked::invoke)
            }
        }

        override fun bind(event: EventDelivery) {
            this.event = event
            bindings.spinningIndicator.visibility = if (event.isSpinning) View.VISIBLE else View.GONE
            bindings.date.text = formatter.formatRelativeUpdatedDate(event)
            // The arrow depends only on a tracking URL being present. The click listener fires
            // whether or not the arrow is shown.
            bindings.imageArrow.visibility = if (event.shipment.trackingUrl != null) View.VISIBLE else View.GONE
            bindings.type.setText(event.typeName)
            // The details block opens when any of the three fields is non-null, even if it is
            // blank. Each row inside hides on its own when blank, so a pickup code of "" shows the
            // block and divider but hides the pickup code row.
            val showDetails = (event.shipment.pickupCode != null) ||
                (event.shipment.trackingNumber != null) ||
                (event.shipment.carrier != null)
            // Only the second divider follows `showDates`. The two date rows show or hide on their
            // own below.
            val showDates = (event.shipment.deliveryDate != null) || (event.shipment.returnDate != null)
            bindings.viewDivider1.visibility = if (showDetails) View.VISIBLE else View.GONE
            bindings.viewDivider2.visibility = if (showDates) View.VISIBLE else View.GONE
            bindings.detailsLayout.visibility = if (showDetails) View.VISIBLE else View.GONE
            bindings.statusLayout.visibility = if (event.shipment.status.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.status.text = event.shipment.status
            bindings.pickupCodeLayout.visibility = if (event.shipment.pickupCode.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.pickupCode.text = event.shipment.pickupCode
            bindings.trackingNumberLayout.visibility = if (event.shipment.trackingNumber.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.trackingNumber.text = event.shipment.trackingNumber
            bindings.carrierLayout.visibility = if (event.shipment.carrier.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.carrier.text = event.shipment.carrier
            bindings.estimatedDeliveryDateLayout.visibility = if (event.shipment.deliveryDate.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.estimatedDeliveryDate.text = event.shipment.deliveryDate
            bindings.returnDateLayout.visibility = if (event.shipment.returnDate.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.returnDate.text = event.shipment.returnDate
            bindings.mutedOverlay.visibility = if (event.isMuted) View.VISIBLE else View.GONE
        }
    }

    private inner class EventEmailViewHolder(
        private val bindings: EventsListItemEmailBinding,
    ) : BaseViewHolder<EventEmail>(bindings) {

        /**
         * Email rows set only the date and the topic as the title.
         */
        private var event: EventEmail? = null

        init {
            bindings.root.setOnClickListener {
                event?.also(onEventClicked::invoke)
            }
        }

        override fun bind(event: EventEmail) {
            this.event = event
            bindings.date.text = formatter.formatRelativeUpdatedDate(event)
            bindings.title.text = event.topic
        }
    }

    private inner class EventOrderViewHolder(
        private val bindings: EventsListItemOrderLvl1Binding,
    ) : BaseViewHolder<EventOrder>(bindings) {

        private var event: EventOrder? = null

        init {
            bindings.root.setOnClickListener {
                // Clicks only count while the arrow is shown
                if (bindings.imageArrow.visibility == View.VISIBLE) {
                    event?.also(onEventClicked::invoke)
                }
            }
        }

        override fun bind(event: EventOrder) {
            this.event = event
            // Only internet products show the arrow, and the click listener above checks that
            // visibility, so only those orders are clickable.
            bindings.imageArrow.visibility = if (event.metadata.product is InternetProduct) View.VISIBLE else View.GONE
            bindings.spinningIndicator.visibility = if (event.isSpinning) View.VISIBLE else View.GONE
            bindings.date.text = formatter.formatRelativeUpdatedDate(event)
            bindings.type.setText(event.typeName)
            bindings.status.visibility = if (event.status.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.status.text = event.status
            bindings.title.visibility = if (event.metadata.title.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.title.text = event.metadata.title
            // Products that do not implement `Product.InstallationAddress` give a null address, so
            // the address row is hidden.
            bindings.address.visibility = if ((event.metadata.product as? Product.InstallationAddress)?.installationAddress.isNullOrBlank()) View.GONE else View.VISIBLE
            bindings.address.text = (event.metadata.product as? Product.InstallationAddress)?.installationAddress
            bindings.orderDate.let { view ->
                val orderDate = event.createdAt?.let { formatter.formatDate(it) }
                view.visibility = if (orderDate.isNullOrBlank()) View.GONE else View.VISIBLE
                view.text = String.format(context.string(R.string.event_details_order_date), orderDate)
            }
            bindings.installationDate.let { view ->
                val installationDate = event.executedAt?.let { formatter.formatDate(it) }
                view.visibility = if (installationDate.isNullOrBlank()) View.GONE else View.VISIBLE
                view.text = String.format(context.string(R.string.event_details_order_est_installation_date), installationDate)
            }
            // Builds a two-level text tree from the order metadata, skipping entries with blank
            // titles at both levels. For example, one titled level-2 entry with children titled
            // "a", "" and "b" gives one level-2 row holding two level-3 rows.
            event.metadata.metadata
                .filter { !it.title.isNullOrBlank() }
                .let { level2Items ->
                    bindings.level2TextLayout.visibility = if (level2Items.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // The holder may have been bound to another order before. Without clearing,
                    // rows from earlier binds would pile up under the new ones.
                    bindings.level2TextsContainer.removeAllViews()
                    level2Items.forEach { lvl2 ->
                        val bindings2 = EventsListItemOrderLvl2Binding.inflate(layoutInflater, bindings.level2TextsContainer, false).also { bindings2 ->
                            bindings2.text.text = lvl2.title
                            lvl2.metadata
                                .filter { !it.title.isNullOrBlank() }
                                .let { level3Items ->
                                    bindings2.level3TextsContainer.visibility = if (level3Items.isNullOrEmpty()) View.GONE else View.VISIBLE
                                    // Clears the new level-2 row's inner container before its
                                    // level-3 rows are added.
                                    bindings2.level3TextsContainer.removeAllViews()
                                    level3Items.forEach { lvl3 ->
                                        EventsListItemOrderLvl3Binding.inflate(layoutInflater, bindings2.level3TextsContainer, false).also { bindings3 ->
                                            bindings3.text.text = lvl3.title
                                            bindings2.level3TextsContainer.addView(bindings3.root)
                                        }
                                    }
                                }
                        }
                        // Level-2 rows are added in metadata order, each after its level-3
                        // children are filled.
                        bindings.level2TextsContainer.addView(bindings2.root)
                    }
                }
            // Set last, after the nested rows are rebuilt, so the overlay matches this event's
            // muted state.
            bindings.mutedOverlay.visibility = if (event.isMuted) View.VISIBLE else View.GONE
        }
    }

    private inner class EventSmsViewHolder(
        private val bindings: EventsListItemSmsBinding,
    ) : BaseViewHolder<EventSms>(bindings) {

        /**
         * Holds the latest bound SMS for the row's click listener.
         */
        private var event: EventSms? = null

        init {
            bindings.root.setOnClickListener {
                event?.also(onEventClicked::invoke)
            }
        }

        override fun bind(event: EventSms) {
            this.event = event
            bindings.date.text = formatter.formatRelativeUpdatedDate(event)
            // SMS rows show the message text itself in the title view, next to the date.
            bindings.title.text = event.message
        }
    }

    /**
     * A typed wrapper for each supported event subtype. The adapter only reads `event` from it,
     * and the sealed set matches the subtypes the `events` setter maps.
     */
    sealed class EventItem<T : Event> {
        abstract val event: T
        class Action(override val event: EventAction) : EventItem<EventAction>()
        class Case(override val event: EventCase) : EventItem<EventCase>()
        class Chat(override val event: EventChat) : EventItem<EventChat>()
        class Delivery(override val event: EventDelivery) : EventItem<EventDelivery>()
        class Email(override val event: EventEmail) : EventItem<EventEmail>()
        class Order(override val event: EventOrder) : EventItem<EventOrder>()
        class Sms(override val event: EventSms) : EventItem<EventSms>()
    }
}
