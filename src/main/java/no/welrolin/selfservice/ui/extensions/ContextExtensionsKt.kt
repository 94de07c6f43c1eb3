/*
 * Extension helpers on Context that resolve resources and theme attributes, show toasts, toggle
 * the soft keyboard, vibrate, and launch dialer or store intents. The attribute readers share one
 * pattern: obtain a single-entry TypedArray from the current theme, read index 0 with a fallback,
 * then recycle it. Keyboard hiding relies on asActivityOrNull to reach the focused view through
 * wrapped contexts.
 */
package no.welrolin.selfservice.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import no.welrolin.selfservice.R

@ColorInt
fun Context.color(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

@ColorInt
fun Context.attrColor(@AttrRes attrId: Int): Int {
    // Passing a null attribute set reads the value from the theme. Index 0 is the only requested
    // attribute, and 0 is returned when it is unset.
    val attributes = obtainStyledAttributes(null, intArrayOf(attrId))
    val color = attributes.getColor(0, 0)
    // The array is recycled before returning so it goes back to the shared pool, and it must not
    // be read after this.
    attributes.recycle()
    return color
}

@Px
fun Context.dimen(@DimenRes resId: Int): Int = resources.getDimensionPixelOffset(resId)

@Px
fun Context.attrDimen(@AttrRes attrId: Int): Int {
    val attributes = obtainStyledAttributes(null, intArrayOf(attrId))
    val dimen = attributes.getDimensionPixelOffset(0, 0)
    attributes.recycle()
    return dimen
}

fun Context.drawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

fun Context.attrDrawable(@AttrRes attrId: Int): Drawable? {
    val attributes = obtainStyledAttributes(null, intArrayOf(attrId))
    val drawable = attributes.getDrawable(0)
    attributes.recycle()
    return drawable
}

fun Context.string(@StringRes resId: Int): String = getString(resId)

fun Context.plurals(@PluralsRes resId: Int, quantity: Int): String = resources.getQuantityString(resId, quantity)

fun Context.toast(@StringRes messageResId: Int) {
    Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
}

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showKeyboard(show: Boolean) {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (show) {
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    } else {
        // Hiding needs a window token, which only a focused view in an activity supplies, so with
        // no focus nothing is hidden.
        val currentFocus = asActivityOrNull()?.currentFocus
        if (currentFocus != null) {
            manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }
}

fun Context.applyDimension(unit: Int, value: Float): Float {
    return TypedValue.applyDimension(unit, value, resources.displayMetrics)
}

fun Context.asActivityOrNull(): Activity? {
    var ctx: Context = this
    // Unwraps ContextWrapper layers until an Activity is found. Any non-wrapper context, such as
    // an application context, yields null.
    while (ctx !is Activity) {
        if (ctx !is ContextWrapper) return null
        ctx = ctx.baseContext
    }
    return ctx
}

fun Context.vibrate(timeMillis: Long = 400L) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(VibrationEffect.createOneShot(timeMillis, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(timeMillis)
    }
}

fun Context.callSupport() {
    val intent = Intent()
    intent.action = Intent.ACTION_DIAL
    // Builds a tel: URI from the support number resource. ACTION_DIAL opens the dialer without
    // placing the call.
    intent.data = Uri.parse(String.format("tel:%s", string(R.string.phone_number_support)))
    startActivity(intent)
}

fun Context.openPlayApp(appPackageName: String) {
    try {
        // If no app handles the market: scheme, startActivity throws and the store web page is
        // opened instead.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    } catch (e: Throwable) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
    }
}
