/*
 * Single-method callback that KeyboardBackHandleEditText calls on back.
 */
package com.renteto.wifisdk.util

interface KeyboardBackButtonListener {
    fun onKeyboardBackPressed()
}
