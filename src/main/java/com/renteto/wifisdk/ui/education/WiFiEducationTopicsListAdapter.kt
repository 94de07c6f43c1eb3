/*
 * An adapter for expandable topic rows. Each Topic is wrapped in a TopicItem with a mutable
 * expanded flag. A tap flips the flag on the holder's bound item and rebinds that position, and
 * binding derives the title weight, divider, description and arrow from the flag. setItems
 * rebuilds the wrappers while carrying over each flag by title.
 */
package com.renteto.wifisdk.ui.education

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.Topic
import com.renteto.wifisdk.databinding.WifiEducationTopicItemBinding

internal class WiFiEducationTopicsListAdapter :
    RecyclerView.Adapter<WiFiEducationTopicsListAdapter.ItemViewHolder>() {

    class TopicItem(val topic: Topic, var isExpanded: Boolean = false)

    /**
     * The list stays null until the first setItems call, and until then getItemCount reports 0.
     */
    private var items: List<TopicItem>? = null

    fun setItems(newItems: List<Topic>) {
        items = newItems.map { topic ->
            TopicItem(
                topic,
                isExpanded = items?.find { it.topic.title == topic.title }?.isExpanded ?: false
            )
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(
            WifiEducationTopicItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { viewHolder ->
            viewHolder.binding.root.setOnClickListener {
                // holder.item is set in onBindViewHolder, so the listener toggles whichever
                // TopicItem the holder was last bound to.
                viewHolder.item.isExpanded = !viewHolder.item.isExpanded
                notifyItemChanged(viewHolder.adapterPosition)
            }
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The position is always below getItemCount, which is 0 while items is null, so items is
        // non-null here.
        val item = items!![position]
        holder.item = item

        with(holder.binding) {
            textTitle.text = item.topic.title
            // The description is parsed as HTML, and trim removes the surrounding whitespace that
            // the parsed result can carry.
            textDescription.text = HtmlCompat.fromHtml(
                item.topic.description,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).trim()
            textTitle.setTypeface(
                if (item.isExpanded) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                },
            )
            // Collapsed rows hide the divider and the description, leaving only the title and the
            // expand arrow.
            viewDivider.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            textDescription.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            imageArrow.setImageResource(
                if (item.isExpanded) {
                    R.drawable.wifi_sdk_ic_navigate_arrow_collapse
                } else {
                    R.drawable.wifi_sdk_ic_navigate_arrow_expand
                }
            )
        }
    }

    class ItemViewHolder(
        val binding: WifiEducationTopicItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This field is reassigned on every bind, which lets recycled holders always point at
         * their current row.
         */
        lateinit var item: TopicItem
    }

}
