/*
 * Turns a menu resource into a headerless bottom sheet with one icon-and-title row per item.
 * Tapping a row dismisses the sheet and passes that item's id to the callback.
 */
package no.welrolin.selfservice.ui.widgets.bottomsheet

import android.content.Context
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.annotation.MenuRes
import androidx.core.view.forEach
import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.BottomSheetMenuItemBinding
import no.welrolin.selfservice.ui.extensions.dimen

class MenuBottomSheet(
    context: Context,
    @MenuRes menuRes: Int,
    onMenuClicked: (menuItemId: Int) -> Unit
) : BaseBottomSheet(context) {

    /**
     * The base init reads this, so the header is hidden before this class's init runs.
     */
    override fun isHeaderVisible() = false

    init {
        // PopupMenu serves only to supply an empty Menu for MenuInflater to fill; it is never
        // shown.
        val menu = PopupMenu(context, null).menu
        MenuInflater(context).inflate(menuRes, menu)

        // Build content layout
        val contentView = LinearLayout(context)
        contentView.orientation = LinearLayout.VERTICAL
        val verticalSpacing = context.dimen(R.dimen.spacing_normal)
        contentView.setPadding(0, verticalSpacing, 0, verticalSpacing)
        menu.forEach { item ->
            val binding = BottomSheetMenuItemBinding.inflate(layoutInflater, contentView, false)
            binding.image.setImageDrawable(item.icon)
            binding.text.text = item.title
            binding.root.setOnClickListener {
                // Dismisses before invoking the callback, so the handler runs while the sheet is
                // already closing.
                dismiss()
                onMenuClicked.invoke(item.itemId)
            }
            contentView.addView(binding.root)
        }
        setContentView(contentView)
    }
}
