/*
 * Sets the elevation of optional top and bottom views from a NestedScrollView's scroll position.
 * The public function builds one closure from the private one and reruns it on every scroll change
 * and every global layout pass, so the elevation also follows content size changes.
 */
package no.welrolin.selfservice.ui.extensions

import android.view.View
import androidx.core.widget.NestedScrollView
import no.welrolin.selfservice.R

fun NestedScrollView.dispatchLiftOnScrollTo(top: View? = null, bottom: View? = null) {
    val invalidator = invalidateLiftOnScrollOn(top, bottom)
    setOnScrollChangeListener { _, _, scrollY, _, _ -> invalidator(scrollY) }
    viewTreeObserver.addOnGlobalLayoutListener { invalidator(scrollY) }
}

// Elevation follows the scroll distance, capped at the toolbar / bottom bar elevation
private fun NestedScrollView.invalidateLiftOnScrollOn(
    top: View? = null,
    bottom: View? = null
): (Int) -> Unit {
    val maxTopElevation = context.dimen(R.dimen.toolbar_elevation)
    val maxBottomElevation = context.dimen(R.dimen.bottom_bar_elevation)
    return lambda@{ scrollY ->
        val content = getChildAt(0) ?: return@lambda
        val topElevation = maxOf(0, minOf(scrollY, maxTopElevation))
        top?.apply { elevation = topElevation.toFloat() }
        // This is the distance left to scroll. For example, content.bottom 1000, height 800 and
        // scrollY 150 give 50 before the cap.
        val bottomElevation = maxOf(0, minOf(content.bottom - height - scrollY, maxBottomElevation))
        bottom?.apply { elevation = bottomElevation.toFloat() }
    }
}
