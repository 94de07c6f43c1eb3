/*
 * Text field that catches the back key before the input method handles it and runs a lambda
 * registered through onKeyboardBackPressed. The lambda is wrapped in a KeyboardBackButtonListener
 * and stored in backListener. While a listener is set, onKeyPreIme consumes back key-down events;
 * all other keys go to super unchanged.
 */
package com.renteto.wifisdk.util

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class KeyboardBackHandleEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var backListener: KeyboardBackButtonListener? = null

    /**
     * Each call replaces any earlier listener.
     */
    @Suppress("unused")
    fun onKeyboardBackPressed(action: () -> Unit) {
        backListener = object : KeyboardBackButtonListener {
            override fun onKeyboardBackPressed() = action()
        }
    }

    /**
     * Only ACTION_DOWN is matched, so the action runs once per press; the key-up goes to super.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            backListener?.let {
                it.onKeyboardBackPressed()
                true
            } ?: super.onKeyPreIme(keyCode, event)
        } else super.onKeyPreIme(keyCode, event)
    }
}
