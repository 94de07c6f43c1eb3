/*
 * Binds speed test results to list rows showing location, download and upload speeds and creation
 * time, with a remove button per row shown only in edit mode. The activity supplies data through
 * setItems and registers the click callbacks; each view holder remembers its bound result, so
 * listeners attached at creation report the current item after recycling. A load onto an absent or
 * empty list refreshes everything, while later loads are diffed by result id.
 */
package com.renteto.wifisdk.ui.speedtest.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.databinding.WifiSpeedTestResultItemBinding
import com.renteto.wifisdk.ext.toMbps
import java.text.SimpleDateFormat
import java.util.Locale

internal class SpeedTestResultsListAdapter : RecyclerView.Adapter<SpeedTestResultsListAdapter.ItemViewHolder>() {

    /**
     * Day.month.year with 24-hour time; Locale.US keeps the formatted digits independent of the
     * device locale.
     */
    private val dateFormatter = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US)

    /**
     * Null until the first setItems call; until then the count is zero and no row is bound.
     */
    private var items: List<SpeedTestResult>? = null
    private var itemClickListener: ((SpeedTestResult) -> Unit)? = null
    private var removeListener: ((SpeedTestResult) -> Unit)? = null

    /**
     * Every change rebinds all rows, since each row reads this flag in onBindViewHolder to show or
     * hide its remove button.
     */
    var isInEditMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * From an absent or empty list a full refresh is issued; otherwise DiffUtil computes, on the
     * calling thread, the moves, inserts and removals between the lists, e.g. ids [1,2,3] to [1,3]
     * dispatches one removal at position 1.
     */
    fun setItems(newItems: List<SpeedTestResult>) {
        val oldItems = items ?: emptyList()
        items = newItems

        if (oldItems.isEmpty()) notifyDataSetChanged()
        else DiffUtil.calculateDiff(DiffCallback(oldItems, newItems)).dispatchUpdatesTo(this)
    }

    fun onSpeedTestResultClick(block: (SpeedTestResult) -> Unit) {
        itemClickListener = block
    }

    fun onRemoveButtonClick(block: (SpeedTestResult) -> Unit) {
        removeListener = block
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = WifiSpeedTestResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding).also { holder ->
            holder.binding.groupContent.setOnClickListener { itemClickListener?.invoke(holder.item) }
            holder.binding.groupButtonRemove.setOnClickListener { removeListener?.invoke(holder.item) }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The non-null assertion holds because binding happens only when getItemCount is above
        // zero, which requires items to be set.
        holder.item = items!![position]

        val binding = holder.binding
        val context = binding.root.context
        val item = holder.item

        // A null or blank location such as "  " falls back to the generic history title.
        binding.textSpeedTestLocation.text = item.location?.ifBlank { null }
            ?: context.getString(R.string.wifi_sdk_speed_tests_history_item_title)

        binding.textSpeedTestResult.text = listOf(
            Pair(context.getString(R.string.wifi_sdk_download), item.downloadSpeedMbps),
            Pair(context.getString(R.string.wifi_sdk_upload), item.uploadSpeedMbps)
        ).joinToString("\n") { "${it.first}: ${context.toMbps(it.second)}" }

        binding.textSpeedTestDate.text = dateFormatter.format(item.createdTimestamp)

        binding.groupButtonRemove.isVisible = isInEditMode
    }

    class ItemViewHolder(val binding: WifiSpeedTestResultItemBinding) : RecyclerView.ViewHolder(binding.root) {

        lateinit var item: SpeedTestResult
    }

    private class DiffCallback(private val oldItems: List<SpeedTestResult>, private val newItems: List<SpeedTestResult>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].id == newItems[newItemPosition].id

        /**
         * Always true, so a row whose id survives a diff is never reported as changed and is not
         * rebound, even if its other fields differ.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
    }
}
