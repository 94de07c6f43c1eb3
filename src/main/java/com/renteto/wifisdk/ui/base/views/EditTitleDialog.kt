/*
 * Shows a dialog with a text field for entering a title. The confirm button is enabled by a
 * predicate on the trimmed text, and a click passes that trimmed text to onEdit. The keyboard is
 * raised when the dialog is shown and hidden whenever it is dismissed. The dialog variable is
 * assigned after showAsDialog returns, and the listeners capture it and read it when they run.
 */
package com.renteto.wifisdk.ui.base.views

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.renteto.wifisdk.databinding.WifiEditTitleDialogBinding
import com.renteto.wifisdk.ext.afterTextChanged
import com.renteto.wifisdk.ext.hideSoftKeyboard
import com.renteto.wifisdk.ext.showAsDialog
import com.renteto.wifisdk.ext.showKeyboard

object EditTitleDialog {
    interface Callback {
        fun dismiss()
    }

    fun show(
        context: Context,
        @StringRes titleTextId: Int,
        @StringRes hintTextId: Int,
        @StringRes buttonTextId: Int,
        shouldEnableButton: (String) -> Boolean = { title -> title.isNotEmpty() },
        initialValue: String? = null,
        onEdit: (String) -> Unit
    ): Callback {
        val binding = WifiEditTitleDialogBinding.inflate(LayoutInflater.from(context))
        var dialog: Dialog? = null

        binding.apply {
            textTitle.setText(titleTextId)
            // Text write with underline
            textButtonCancel.paintFlags = textButtonCancel.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            button.text = context.getString(buttonTextId)
            // Confirming does not dismiss the dialog; the caller decides when to close it through
            // the returned Callback, for example after validating.
            button.setOnClickListener {
                onEdit(editTitle.text.toString().trim())
            }

            // A hint id of 0 means no override, so the hint from the layout stays.
            if (hintTextId != 0) {
                editTitle.setHint(hintTextId)
            }

            // This is registered before the initial setText, so if it fires on that change, the
            // button state also reflects initialValue.
            editTitle.afterTextChanged {
                button.isEnabled = shouldEnableButton(editTitle.text.toString().trim())
            }
            editTitle.onKeyboardBackPressed {
                dialog?.dismiss()
            }

            textButtonCancel.setOnClickListener {
                dialog?.dismiss()
            }

            // A null initialValue leaves the field empty, and the caret then goes to position 0.
            editTitle.setText(initialValue)
            // Places the caret after the prefilled text so typing appends to it.
            editTitle.setSelection(editTitle.text.toString().length)
        }

        dialog = binding.root.showAsDialog {
            // Hiding the keyboard here covers every close path, whether confirm, cancel or back.
            it.setOnDismissListener {
                context.hideSoftKeyboard(binding.editTitle)
            }
            it.setOnShowListener {
                // Posting defers the keyboard request until the field has been laid out in the
                // shown window, where it can take focus.
                binding.editTitle.post {
                    context.showKeyboard(binding.editTitle)
                }
            }
        }
        return object : Callback {
            override fun dismiss() {
                dialog?.dismiss()
            }
        }
    }
}
