/*
 * Wraps this view in a new untitled Dialog with a transparent, full-width, content-height window
 * that resizes for the soft keyboard, then shows it and returns it.
 */
package com.renteto.wifisdk.ext

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/** Easy way to show a view as a dialog. */
fun View.showAsDialog(config: (Dialog) -> Unit): Dialog {
    val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(this@showAsDialog)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
    // The caller's config runs after the window setup and before show, so it can override any of
    // those settings.
    config(dialog)
    dialog.show()
    return dialog
}
