package com.renteto.wifisdk.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.wifisdk.R

fun View.inflater(): LayoutInflater = LayoutInflater.from(context)

/**
 * Performs the given action when this view is laid out. This API can be used e.g. to get a view's dimensions
 * after the very first layout, when it's available.
 */
inline fun <T : View> T.afterMeasured(crossinline block: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout can fire before the view has a size, so the block waits until both
            // dimensions are positive. The listener is then removed so the block runs only once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        }
    })
}

/**
 * Updates [View]'s elevation (Z axis) value when [NestedScrollView] scrolls up/down.
 */
fun View.setupElevationFrom(scrollView: NestedScrollView) {
    val setElevation = setupElevationWith()
    // Applies the elevation for the current scroll position right away, before any scroll event
    // arrives.
    setElevation(scrollView.scrollY)
    scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        setElevation(scrollY)
    })
}

/**
 * Updates [View]'s elevation (Z axis) value when [RecyclerView] scrolls up/down.
 */
fun View.setupElevationFrom(recycler: RecyclerView) {
    val setElevation = setupElevationWith()
    setElevation(recycler.computeVerticalScrollOffset())
    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Reads the offset from the RecyclerView instead of adding up dy, so the elevation
            // stays correct after adapter changes or programmatic jumps.
            val scrollOffset = recycler.computeVerticalScrollOffset()
            setElevation(scrollOffset)
        }
    })
    // Applies the elevation again after the listener is attached; the first call can read 0 before
    // the list has been laid out.
    setElevation(recycler.computeVerticalScrollOffset())
}

/**
 * Returns a setter that maps a scroll distance in pixels onto the elevation range of the min and
 * max dimens. For example, with min 0 and max 8, a distance of 3 gives 3 and a distance of 20
 * gives 8. This assumes min is not greater than max.
 */
fun View.setupElevationWith(): (distanceY: Int) -> Unit {
    val min = context.dimen(R.dimen.wifi_sdk_toolbar_elevation_min)
    val max = context.dimen(R.dimen.wifi_sdk_toolbar_elevation_max)
    return { distanceY ->
        val elevation = distanceY.coerceAtMost(max).coerceAtLeast(min)
        this.elevation = elevation.toFloat()
    }
}
