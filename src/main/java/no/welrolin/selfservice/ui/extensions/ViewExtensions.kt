/*
 * Extension helpers for views: a text colour property, a shake paired with vibration, margin edits
 * in place, showing the soft keyboard, and one-call visibility switches.
 */
package no.welrolin.selfservice.ui.extensions

import android.animation.TimeInterpolator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import kotlin.math.exp
import kotlin.math.sin

/**
 * Reads only the default-state colour of the colour list; writing replaces the whole list with a
 * single colour.
 */
var TextView.textColor: Int
    get() {
        return this.textColors.defaultColor
    }
    set(value) {
        this.setTextColor(value)
    }

/**
 * The view moves by -16px times the interpolated value, so it swings both ways: at x = 1/12 the
 * offset is about -16 * 0.85 ≈ -13.5px, and at x = 1 sin(6π) is zero, so the view ends where it
 * started; vibration gets the same duration.
 */
fun View.shakeAndVibrate(timeMillis: Long = 400) {
    // Damped sine wave: three oscillations that fade out over the animation
    val interpolator = TimeInterpolator { x ->
        (sin(3.0 * x * 2.0 * Math.PI) * exp(-x * 2.0)).toFloat()
    }
    animate()
        .xBy(-16f)
        .setInterpolator(interpolator)
        .setDuration(timeMillis)
        .start()
    context.vibrate(timeMillis)
}

/**
 * Defaults read the current margins, so only the named arguments change; the view must already
 * have MarginLayoutParams or the cast at the apply fails.
 */
fun View.updateMargin(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    val params = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        leftMargin = left
        topMargin = top
        rightMargin = right
        bottomMargin = bottom
    }
    // Assigning the params back is what makes the view pick up the new margins.
    layoutParams = params
}

fun View.showKeyboard() {
    // Focus is requested first because the input method shows the keyboard for the focused view.
    this.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
