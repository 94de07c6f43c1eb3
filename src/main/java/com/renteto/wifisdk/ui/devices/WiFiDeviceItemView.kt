/*
 * Card-style list item that can expand and collapse. Child views declared inside it in XML are
 * sorted by view ID: one goes into the header holder, one into the content holder, and any others
 * go into the frame itself. The header and content IDs are read from two required attributes in
 * the initialiser before inflation reaches those children. Expanding shows the divider and the
 * content and turns the arrow, with or without animation. Clicks on the whole item and on the edit
 * button are passed on to the bound card and edit views.
 */
package com.renteto.wifisdk.ui.devices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renteto.wifisdk.R
import com.renteto.wifisdk.databinding.WifiDeviceItemBinding
import com.renteto.wifisdk.ext.animateChanges

class WiFiDeviceItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflates the bound layout with this frame as parent.
     */
    private val binding = WifiDeviceItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Header and content view IDs come from styled attributes; 0 means the attribute is absent.
     */
    private val headerId: Int
    private val contentId: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WiFiDeviceItemView)
        headerId = array.getResourceId(R.styleable.WiFiDeviceItemView_headerId, 0)
        contentId = array.getResourceId(R.styleable.WiFiDeviceItemView_contentId, 0)
        array.recycle()
        // Both IDs are required, so a layout that leaves out either one fails to inflate with
        // IllegalArgumentException.
        if (headerId == 0) throw IllegalArgumentException("Header view ID is not set")
        if (contentId == 0) throw IllegalArgumentException("Content view ID is not set")

        clipChildren = false
        clipToPadding = false
    }

    /**
     * Visibility changes at once. With animate set, the arrow turns to 180° when expanded (0° when
     * collapsed) over 200 ms and the card animates its layout change; otherwise the arrow is set
     * directly.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean = false) {
        binding.divider.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.contentHolder.visibility = if (expanded) View.VISIBLE else View.GONE

        if (animate) {
            binding.arrow.animate()
                    .setDuration(200)
                    .rotation(if (expanded) 180f else 0f)
            binding.card.animateChanges(200)
        } else {
            binding.arrow.rotation = if (expanded) 180f else 0f
        }
    }

    fun setEditable(editable: Boolean) {
        binding.edit.visibility = if (editable) View.VISIBLE else View.GONE
    }

    fun setOnEditClickListener(listener: () -> Unit) {
        binding.edit.setOnClickListener { listener() }
    }

    /**
     * A click listener set on the item goes to the inner card instead of this frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.card.setOnClickListener(listener)
    }

    // Children declared in XML are routed into the header or content holder by their ID
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // Views routed to a holder lose the requested index and are appended.
        when (child.id) {
            headerId -> binding.headerHolder.addView(child, params)
            contentId -> binding.contentHolder.addView(child, params)
            else -> super.addView(child, index, params)
        }
    }
}
