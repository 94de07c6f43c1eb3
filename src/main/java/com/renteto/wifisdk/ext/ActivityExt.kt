package com.renteto.wifisdk.ext

import android.app.Activity

/** Hides the soft keyboard for the currently focused view */
fun Activity.hideSoftKeyboard() {
    // currentFocus may be null; the delegate then does nothing.
    hideSoftKeyboard(currentFocus)
}
