/*
 * Registers a text watcher on a TextView that forwards each afterTextChanged call to the given
 * lambda.
 */
package com.renteto.wifisdk.ext

import android.text.Editable
import android.widget.TextView

fun TextView.afterTextChanged(action: (Editable?) -> Unit) {
    addTextChangedListener(object : DefaultTextWatcher() {
        override fun afterTextChanged(s: Editable?) = action.invoke(s)
    })
}
