package com.renteto.wifisdk.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.renteto.wifisdk.R

/** Retrieve an actual color-value from a Color-resource-id */
@ColorInt
fun Context.color(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

@Dimension
fun Context.dimen(@DimenRes dimenResId: Int): Int {
    // Returns whole pixels, not dp.
    return resources.getDimensionPixelSize(dimenResId)
}

/** Retrieve an actual Drawable from a Drawable-resource-id */
fun Context.drawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

/** Convert dp value to pixels according to this phones density */
fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp,
        resources.displayMetrics
    )
}

fun Context.toMbps(speed: Double, showUnits: Boolean = true): String {
    // Speeds below 0.95 keep one decimal so they don't round to "0" or "1"; e.g. 0.42 gives "0.4",
    // 12.6 gives "13".
    val decimals = if (speed < 0.95) 1 else 0
    val unit = if (showUnits) " ${getString(R.string.mbps)}" else ""
    return "%.${decimals}f".format(speed) + unit
}

/** Show a toast with the given message */
fun Context.toast(message: String, longDuration: Boolean = false) {
    Toast.makeText(this, message, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/**
 * Focus is requested first because the input method only shows for the focused view.
 */
fun Context.showKeyboard(view: View) {
    view.requestFocus()
    inputMethodManager().showSoftInput(view, 0)
}

fun Context.hideSoftKeyboard(focusedView: View?) {
    focusedView?.let {
        // Needs the view's window token; a view not attached to a window has none.
        inputMethodManager().hideSoftInputFromWindow(it.windowToken, 0)
        it.clearFocus()
    }
}

fun Context.inputMethodManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/** Start Activity and fall back to an intent-chooser if no activity was found for this request. */
fun Context.startExternalActivity(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // The chooser is a new Intent, so the original flags are copied over to keep behavior such
        // as new-task starts.
        startActivity(Intent.createChooser(intent, null).addFlags(intent.flags))
    }
}
