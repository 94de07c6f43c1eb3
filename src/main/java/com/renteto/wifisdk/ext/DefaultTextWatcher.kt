package com.renteto.wifisdk.ext

import android.text.Editable
import android.text.TextWatcher

/**
 * Does nothing on every text change, so subclasses override only the callbacks they need.
 */
open class DefaultTextWatcher : TextWatcher {
    /**
     * The bodies are empty, so overrides need not call super.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
