package no.welrolin.selfservice.ui.screens.products.action.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ListView

/**
 * Sizes the list to the summed height of every adapter row plus padding and dividers, so it shows
 * all rows without scrolling inside a parent.
 */
fun ListView.fixLayoutParams()
{
    val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED)
    var totalHeight = paddingTop + paddingBottom

    for (i in 0 until adapter.count)
    {
        val listItem = adapter.getView(i, null, this)
        if (listItem == null)
        {
            continue
        }

        listItem.layoutParams = ViewGroup.LayoutParams(widthSpec, ViewGroup.LayoutParams.WRAP_CONTENT)
        listItem.measure(widthSpec, 0)

        totalHeight += listItem.measuredHeight
    }

    // With N rows there are N - 1 dividers, e.g. 3 rows at 2px divider add 4px.
    totalHeight += dividerHeight * (adapter.count - 1)

    // A list not yet attached has no layout params, so fresh ones are made with the computed
    // height.
    val params = layoutParams ?: ViewGroup.LayoutParams(widthSpec, totalHeight)
    params.height = totalHeight

    layoutParams = params
}
