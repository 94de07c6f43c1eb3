/*
 * Lifts optional top and bottom views by elevation as a ScrollView scrolls, or toggles shadow
 * views by alpha. The lift closure is created once and rerun on scroll and on every global layout
 * pass. The shadow variant waits for the first pre-draw so sizes are known, then registers one
 * scroll listener.
 */
package no.welrolin.selfservice.ui.extensions

import android.os.Build
import android.view.View
import android.widget.ScrollView
import androidx.core.view.doOnPreDraw
import no.welrolin.selfservice.R

fun ScrollView.dispatchLiftOnScrollTo(top: View? = null, bottom: View? = null) {
    val invalidator = invalidateLiftOnScrollOn(top, bottom)
    // View.setOnScrollChangeListener needs API 23, so older devices use the view tree's
    // scroll-changed callback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setOnScrollChangeListener { _, _, scrollY, _, _ -> invalidator(scrollY) }
    } else {
        viewTreeObserver.addOnScrollChangedListener { invalidator(scrollY) }
    }
    viewTreeObserver.addOnGlobalLayoutListener {
        invalidator(scrollY)
    }
}

// Elevation follows the scroll distance, capped at the toolbar / bottom bar elevation
private fun ScrollView.invalidateLiftOnScrollOn(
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

fun ScrollView.emulateLiftOnScrollWith(topShadow: View? = null, bottomShadow: View? = null) {
    val content = getChildAt(0) ?: return
    content.doOnPreDraw {
        bottomShadow?.alpha = if (height < it.height) 1f else 0f
        viewTreeObserver.addOnScrollChangedListener {
            topShadow?.alpha = 1f - maxOf(0, minOf(1 - scrollY, 1))
            // These are the pixels still scrollable, clamped to 0..1, so the bottom shadow shows
            // until the end is reached.
            bottomShadow?.alpha = maxOf(0, minOf(content.bottom - height - scrollY, 1)).toFloat()
        }
    }
}
