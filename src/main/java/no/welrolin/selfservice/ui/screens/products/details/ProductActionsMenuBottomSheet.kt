/*
 * Builds a bottom sheet that lists product actions as tappable rows under a title and an optional
 * subtitle. When an info callback is given, a "more information" row with an icon comes first.
 * After it comes one row per action, in list order. Every row is inflated into one vertical
 * LinearLayout, which becomes the sheet's content, and tapping any row closes the sheet before its
 * callback runs.
 */
package no.welrolin.selfservice.ui.screens.products.details

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.ProductAction
import no.welrolin.selfservice.databinding.BottomSheetMenuItemBinding
import no.welrolin.selfservice.ui.extensions.dimen
import no.welrolin.selfservice.ui.widgets.bottomsheet.BaseBottomSheet

class ProductActionsMenuBottomSheet(
        context: Context,
        title: CharSequence?,
        subtitle: CharSequence? = null,
        menuActions: List<ProductAction>,
        onInfoClicked: (() -> Unit)? = null,
        onActionClicked: (ProductAction) -> Unit) : BaseBottomSheet(context) {

    init {
        this.setTitle(title)
        this.setSubtitle(subtitle)

        val listContainer = LinearLayout(context)
        listContainer.orientation = LinearLayout.VERTICAL
        // Only top and bottom padding is applied, the same spacing resource for both, so the rows
        // keep their own horizontal insets.
        context.dimen(R.dimen.spacing_normal).let {
            listContainer.setPadding(0, it, 0, it)
        }

        if (onInfoClicked != null) {
            // add 'more information'
            BottomSheetMenuItemBinding.inflate(layoutInflater, listContainer, false).let {
                it.image.setImageResource(R.drawable.ic_info_24px)
                it.text.setText(R.string.more_information)
                it.root.setOnClickListener {
                    // Dismissing first means the sheet is already closing when the callback starts
                    // a new screen or shows other UI.
                    dismiss()
                    onInfoClicked.invoke()
                }
                listContainer.addView(it.root)
            }
        }

        // add options
        menuActions.forEach { action ->
            BottomSheetMenuItemBinding.inflate(layoutInflater, listContainer, false).let {
                // Action rows carry no icon, so the image view is removed from layout, leaving
                // text only, unlike the info row above.
                it.image.visibility = View.GONE
                it.text.setText(action.name)
                it.root.setOnClickListener {
                    dismiss()
                    onActionClicked(action)
                }
                listContainer.addView(it.root)
            }
        }

        this.setContentView(listContainer)
    }
}
