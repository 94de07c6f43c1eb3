/*
 * Sets the span count from the measured size so that as many columns of columnWidth pixels as fit
 * sit side by side, recalculated on each measure.
 */
package no.welrolin.selfservice.ui.widgets.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoFitGridLayoutManager(private val recyclerView: RecyclerView, private val columnWidth: Int) : GridLayoutManager(recyclerView.context, 1) {

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        if (columnWidth > 0) {
            var size: Int
            var padding: Int

            if (orientation == RecyclerView.VERTICAL) {
                size = recyclerView.measuredWidth - paddingRight
                padding = paddingLeft
            } else {
                size = recyclerView.measuredHeight - paddingTop
                padding = paddingBottom
            }

            // Vertically, width 1080 with 16 px padding on each side and columnWidth 300 gives
            // (1064 - 16) / 300 = 3 spans; the floor of 1 avoids zero spans.
            spanCount = Math.max(1, (size - padding) / columnWidth)
        }
    }
}
