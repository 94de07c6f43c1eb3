/*
 * Adds spacing between RecyclerView items by setting each item's offsets from its adapter position
 * and the layout manager's type. Grids split the horizontal gap across columns and put a top gap
 * on every row after the first, linear lists put half a gap on each inner side, and any other
 * layout manager throws.
 */
package no.welrolin.selfservice.ui.widgets.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
        private val verticalSpacing: Int = 0,
        private val horizontalSpacing: Int = 0)
    : RecyclerView.ItemDecoration() {

    constructor(spacing: Int) : this(spacing, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemViewHolder = parent.getChildViewHolder(view)
        val itemPosition = itemViewHolder.adapterPosition
        val itemCount = state.itemCount
        val lp = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so the grid branch must be checked first.
        when (lp) {
            is GridLayoutManager -> {
                val spanCount = lp.spanCount
                // The column is found as if every item takes one span.
                val column = itemPosition % spanCount

                // Split the horizontal spacing evenly between the columns
                outRect.left = horizontalSpacing * column / spanCount
                // With spanCount 3 and horizontalSpacing 30, the columns get left/right of 0/20,
                // 10/10 and 20/0, so every item loses 20 and each gap totals 30.
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
                if (itemPosition >= spanCount) {
                    outRect.top = verticalSpacing
                } else {
                    outRect.top = 0
                }
                outRect.bottom = 0
            }
            is LinearLayoutManager -> {
                val canScrollHorizontally = lp.canScrollHorizontally()
                if (canScrollHorizontally) {
                    // A spacing of 20 gives 10 on each side of an inner gap, while the first
                    // item's leading edge and the last item's trailing edge stay flush.
                    val spacing = horizontalSpacing / 2
                    outRect.left = if (itemPosition != 0) spacing else 0
                    outRect.right = if (itemPosition != itemCount - 1) spacing else 0
                } else {
                    val spacing = verticalSpacing / 2
                    outRect.top = if (itemPosition != 0) spacing else 0
                    outRect.bottom = if (itemPosition != itemCount - 1) spacing else 0
                }
            }
            else -> throw UnsupportedOperationException("Unsupported LayoutManager type: " + lp?.javaClass?.name)
        }
    }
}
