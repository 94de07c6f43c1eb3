/*
 * Shows a list of WiFi maps as cards, with one layout for editable maps and another for measured
 * maps. setItems stores the list and tells RecyclerView what changed, either by a full rebind or
 * by a computed diff. getItemViewType picks the holder class, and onCreateViewHolder wires the
 * card and remove clicks once per holder. onBindViewHolder then fills the holder from the current
 * item, and each click reports whichever item the holder last bound. Turning isInEditMode on or
 * off rebinds every row so the remove buttons appear or disappear.
 */
package com.renteto.wifisdk.ui.maps

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.EditableWiFiMap
import com.renteto.wifisdk.data.domain.MeasuredWiFiMap
import com.renteto.wifisdk.databinding.WifiMapItemEditableBinding
import com.renteto.wifisdk.databinding.WifiMapItemMeasuredBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.card.MaterialCardView
import java.io.File

/**
 * Displays WiFi maps in the WiFi map list.
 */
@SuppressLint("NotifyDataSetChanged")
class WiFiMapsAdapter : RecyclerView.Adapter<WiFiMapsAdapter.ItemViewHolder>() {

    /**
     * Stays null until the first setItems call, so getItemCount reports zero until then.
     */
    private var items: List<BaseWiFiMap>? = null
    /**
     * The click lambdas in onCreateViewHolder read this field at click time, so a listener set
     * after holders exist still takes effect.
     */
    private var mapClickListener: ((BaseWiFiMap) -> Unit)? = null
    private var removeListener: ((BaseWiFiMap) -> Unit)? = null

    private var viewTypeEditable = 0
    private val viewTypeMeasured = 1

    /**
     * Replaces the contents of this adapter with the specified [newItems].
     * @return True if the topmost item in the list modified.
     */
    fun setItems(newItems: List<BaseWiFiMap>): Boolean {
        // A null list is treated as empty, so the first call always takes the full-rebind path.
        val oldItems = items ?: emptyList()
        items = newItems

        if (oldItems.isEmpty()) {
            // No previous items: rebind everything instead of calculating a diff
            notifyDataSetChanged()
        } else {
            // Rows are matched by id in DiffCallback, so a renamed map with the same id is updated
            // in place rather than removed and inserted.
            DiffUtil.calculateDiff(DiffCallback(oldItems, newItems))
                .dispatchUpdatesTo(this)
        }

        // Compares the ids of the first items, where an empty list gives null. From empty to [A]
        // gives null != A.id, so true; from [A, B] to [A, C] gives false; from empty to empty
        // gives false.
        return oldItems.firstOrNull()?.id != newItems.firstOrNull()?.id
    }

    fun onWiFiMapClick(action: (BaseWiFiMap) -> Unit) {
        mapClickListener = action
    }

    fun onRemoveButtonClick(action: (BaseWiFiMap) -> Unit) {
        removeListener = action
    }

    /**
     * The setter rebinds every row because onBindViewHolder reads this flag to show or hide each
     * remove button.
     */
    var isInEditMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only called for positions below getItemCount, which is zero while items is null, so the
        // non-null assertion holds in that flow.
        val item = items!![position]
        return when (item) {
            is EditableWiFiMap -> viewTypeEditable
            is MeasuredWiFiMap -> viewTypeMeasured
            else -> throw IllegalArgumentException("Unknown map item type")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemViewHolder = when (viewType) {
            viewTypeEditable -> {
                val binding = WifiMapItemEditableBinding.inflate(inflater, parent, false)
                EditableViewHolder(binding)
            }
            viewTypeMeasured -> {
                val binding = WifiMapItemMeasuredBinding.inflate(inflater, parent, false)
                MeasuredViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type : $viewType")
        }

        // The listeners are set once per holder and read holder.item when clicked, so a recycled
        // holder reports the item it was most recently bound to.
        itemViewHolder.run {
            cardMain.setOnClickListener {
                mapClickListener?.invoke(item)
            }

            // Raises the main card above the back cards in its parent's drawing order.
            cardMain.bringToFront()

            removeButton.setOnClickListener {
                removeListener?.invoke(item)
            }
        }

        return itemViewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items!![position]

        holder.item = item
        holder.title.text = item.title
        // Editable holders have no subtitle view, so this assignment is skipped for them.
        holder.subtitle?.text = item.getFormattedCreatedDate()

        // Holders are recycled, so visibility and elevation are reset first; otherwise a row for a
        // one-floor map could keep back cards left over from a three-floor map.
        holder.cardMain.cardElevation = 3f
        holder.cardBack1.visibility = View.GONE
        holder.cardBack2.visibility = View.GONE

        // Floor counts of 0 or 1 keep the reset state, with no back cards. Count 2 shows one back
        // card, and 3 or more shows two. Elevations rise toward the front card: 3 and 4 for two
        // cards, or 3, 4 and 5 for three.
        when {
            item.floorsCount == 2 -> {
                holder.cardBack2.visibility = View.GONE
                holder.cardBack1.visibility = View.VISIBLE
                holder.cardBack1.cardElevation = 3f
                holder.cardMain.cardElevation = 4f
            }
            item.floorsCount >= 3 -> {
                holder.cardBack2.visibility = View.VISIBLE
                holder.cardBack1.visibility = View.VISIBLE
                holder.cardBack2.cardElevation = 3f
                holder.cardBack1.cardElevation = 4f
                holder.cardMain.cardElevation = 5f
            }
        }

        holder.removeButton.visibility = if (isInEditMode) View.VISIBLE else View.GONE

        // Load map image from the file system
        Glide.with(holder.image)
            .load(File(item.thumbnailImageFileName))
            .placeholder(holder.image.drawable)
            .transition(DrawableTransitionOptions().dontTransition()) // Disable cross fade
            .into(holder.image)
    }

    /**
     * Gives onBindViewHolder one shape for both layouts. item is set on every bind and read by the
     * click listeners.
     */
    abstract class ItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        lateinit var item: BaseWiFiMap

        abstract val title: TextView
        abstract val subtitle: TextView?
        abstract val image: ImageView
        abstract val cardMain: MaterialCardView
        abstract val cardBack1: MaterialCardView
        abstract val cardBack2: MaterialCardView
        abstract val removeButton: View
    }

    class EditableViewHolder(val binding: WifiMapItemEditableBinding) : ItemViewHolder(binding.root) {
        override val title: TextView = binding.textTitle
        override val subtitle: TextView? = null
        override val image: ImageView = binding.imageWifiMapThumbnail
        override val cardMain: MaterialCardView = binding.cardWifiMapMain
        override val cardBack1: MaterialCardView = binding.cardWifiMapBack1
        override val cardBack2: MaterialCardView = binding.cardWifiMapBack2
        override val removeButton: FrameLayout = binding.groupButtonRemove
    }

    class MeasuredViewHolder(val binding: WifiMapItemMeasuredBinding) : ItemViewHolder(binding.root) {
        override val title: TextView = binding.textTitle
        override val subtitle: TextView = binding.textSubtitle
        override val image: ImageView = binding.imageWifiMapThumbnail
        override val cardMain: MaterialCardView = binding.cardWifiMapMain
        override val cardBack1: MaterialCardView = binding.cardWifiMapBack1
        override val cardBack2: MaterialCardView = binding.cardWifiMapBack2
        override val removeButton: FrameLayout = binding.groupButtonRemove
    }

    /**
     * Lets DiffUtil turn an old and new list into move, insert, remove and change events for the
     * adapter.
     */
    private class DiffCallback<T : BaseWiFiMap>(
        private val oldItems: List<T>,
        private val newItems: List<T>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldItems[oldPos]
            val newItem = newItems[newPos]
            // Identity is the map id alone, so the same id at another position counts as a move.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldItems[oldPos]
            val newItem = newItems[newPos]
            return oldItem == newItem // Compare by equality
        }
    }
}
