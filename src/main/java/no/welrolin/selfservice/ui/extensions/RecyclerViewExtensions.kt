/*
 * Lifts optional top and bottom views as a RecyclerView scrolls, using computeVerticalScrollOffset
 * as the scroll distance, or fades a top shadow view instead. The lift closure is built once, then
 * run on each scroll callback and each global layout pass.
 */
package no.welrolin.selfservice.ui.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import no.welrolin.selfservice.R

fun RecyclerView.dispatchLiftOnScrollTo(top: View? = null, bottom: View? = null) {
    val invalidator = invalidateLiftOnScrollOn(top, bottom)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            invalidator(recyclerView.computeVerticalScrollOffset())
        }
    })
    viewTreeObserver.addOnGlobalLayoutListener { invalidator(computeVerticalScrollOffset()) }
}

// Elevation follows the scroll distance, capped at the toolbar / bottom bar elevation
private fun RecyclerView.invalidateLiftOnScrollOn(
    top: View? = null,
    bottom: View? = null
): (Int) -> Unit {
    val maxTopElevation = context.dimen(R.dimen.toolbar_elevation)
    val maxBottomElevation = context.dimen(R.dimen.bottom_bar_elevation)
    return lambda@{ scrollY ->
        val content = getChildAt(0) ?: return@lambda
        val topElevation = maxOf(0, minOf(scrollY, maxTopElevation))
        top?.apply { elevation = topElevation.toFloat() }
        val bottomElevation = maxOf(0, minOf(content.bottom - height - scrollY, maxBottomElevation))
        bottom?.apply { elevation = bottomElevation.toFloat() }
    }
}

fun RecyclerView.emulateLiftOnScrollWith(topShadow: View) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val scrollY = recyclerView.computeVerticalScrollOffset()
            // Integer math makes alpha 0 at offset 0 and 1 at any offset of 1 or more. For
            // example, offset 5 gives 1 - max(0, -4) = 1.
            topShadow.alpha = 1f - maxOf(0, minOf(1 - scrollY, 1))
        }
    })
}
