/*
 * Feeds a RecyclerView grid of floor maps and puts one extra create cell first when the adapter is
 * editable. In that case, adapter positions are shifted by one relative to the item list. Click
 * and remove callbacks are registered through the on-setters and are read at click time against
 * each holder's bound item. The edit-mode flag controls whether the remove button shows on every
 * bound item.
 */
package com.renteto.wifisdk.ui.maps.details.floors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.databinding.WifiCreateFloorMapItemBinding
import com.renteto.wifisdk.databinding.WifiFloorMapItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File

internal class WiFiFloorMapsGridAdapter(
    private val isEditable: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewTypeCreateMap = 1
    private val viewTypeItem = 2

    private var items: List<WiFiFloorMap>? = null

    private var itemClickListener: ((WiFiFloorMap) -> Unit)? = null
    private var removeListener: ((WiFiFloorMap) -> Unit)? = null
    private var createNewListener: (() -> Unit)? = null

    var isInEditMode: Boolean = false
        set(value) {
            // Edit mode can only turn on for an editable adapter, and any change rebinds every
            // cell so remove buttons show or hide.
            field = isEditable && value
            notifyDataSetChanged()
        }

    init {
        // Stable ids come from getItemId below: the create cell gets 0 and each floor map gets the
        // time value of its creation date.
        setHasStableIds(true)
    }

    fun setItems(newItems: List<WiFiFloorMap>) {
        items = newItems
        notifyDataSetChanged()
    }

    fun onCreateNewFloorMapClick(action: () -> Unit) {
        createNewListener = action
    }

    fun onFloorMapClick(action: (WiFiFloorMap) -> Unit) {
        itemClickListener = action
    }

    fun onRemoveButtonClick(action: (WiFiFloorMap) -> Unit) {
        removeListener = action
    }

    /**
     * Example: three items in an editable adapter give a count of four, with the create cell at
     * position 0; before setItems the list is null and only the create cell, if any, is counted.
     */
    override fun getItemCount() = (items?.size ?: 0) + (if (isEditable) 1 else 0)

    override fun getItemId(position: Int): Long {
        // Position 0 of an editable adapter maps to -1, which is the create cell.
        val adjustedPosition = if (isEditable) position - 1 else position
        return if (adjustedPosition == -1) {
            0L
        } else {
            items!![adjustedPosition].createdDate.time
        }
    }

    override fun getItemViewType(position: Int) =
        if (isEditable && position == 0) {
            viewTypeCreateMap
        } else {
            viewTypeItem
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            viewTypeItem -> {
                val binding = WifiFloorMapItemBinding.inflate(inflater, parent, false)
                val holder = ItemHolder(binding)
                // Listeners are read when the click happens, so setting them after holders exist
                // still takes effect; holder.item is the floor map last bound to this cell.
                holder.binding.root.setOnClickListener {
                    itemClickListener?.invoke(holder.item)
                }
                holder.binding.groupButtonRemove.setOnClickListener {
                    removeListener?.invoke(holder.item)
                }
                holder
            }
            viewTypeCreateMap -> {
                val binding = WifiCreateFloorMapItemBinding.inflate(inflater, parent, false)
                val holder = CreateNewHolder(binding)
                binding.fabNewFloor.setOnClickListener {
                    createNewListener?.invoke()
                }
                holder
            }
            else -> throw RuntimeException("Unsupported view type passed: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            viewTypeItem -> {
                // This is the same shift as in getItemId: in an editable adapter, position 1 binds
                // items[0].
                val item = items!![(if (isEditable) position - 1 else position)]
                bindItem(item, holder as ItemHolder)
            }
            viewTypeCreateMap -> {
                // noop
            }
            else -> throw RuntimeException("Unsupported view type passed: ${getItemViewType(position)}")
        }
    }

    private fun bindItem(
        item: WiFiFloorMap,
        holder: ItemHolder,
    ) {
        holder.item = item
        holder.binding.apply {
            textTitle.text = item.title
            groupButtonRemove.visibility = if (isInEditMode) View.VISIBLE else View.GONE

            // The current image is kept as the placeholder and transitions are off, so a rebound
            // cell keeps showing its previous thumbnail until the new file loads.
            Glide.with(imageWifiFloorMapThumbnail)
                .load(File(item.thumbnailImageFileName))
                .placeholder(imageWifiFloorMapThumbnail.drawable)
                .transition(DrawableTransitionOptions().dontTransition())
                .into(imageWifiFloorMapThumbnail)
        }
    }

    class ItemHolder(
        val binding: WifiFloorMapItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in bindItem, which runs before the cell is shown and can be clicked.
         */
        lateinit var item: WiFiFloorMap
    }

    class CreateNewHolder(
        val binding: WifiCreateFloorMapItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
