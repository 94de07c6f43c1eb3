/*
 * Builds a dialog with a title, message, confirm button and an optional underlined cancel label,
 * shows it, and returns a handle that can close it. The click listeners capture the dialog
 * variable, which is only assigned after showAsDialog returns, so they read it when they are
 * clicked rather than when they are created.
 */
package com.renteto.wifisdk.ui.base.views

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.renteto.wifisdk.databinding.WifiConfirmationDialogBinding
import com.renteto.wifisdk.ext.showAsDialog

/**
 * A simplistic dialog meant for simple info and confirmation with only a text and button
 * Includes a "CANCEL" label which suits most cases
 */
object ConfirmationDialog {
    interface Callback {
        fun dismiss()
    }

    fun show(
        context: Context,
        @StringRes titleTextId: Int,
        message: String,
        @StringRes buttonTextId: Int,
        showCancel: Boolean = true,
        onConfirm: () -> Unit = {},
    ): Callback {
        val binding = WifiConfirmationDialogBinding.inflate(LayoutInflater.from(context))
        var dialog: Dialog? = null

        binding.apply {
            textTitle.setText(titleTextId)
            textDescription.text = message
            buttonConfirm.setText(buttonTextId)
            // The dialog is dismissed before onConfirm runs, so the callback sees it already
            // closing.
            buttonConfirm.setOnClickListener {
                dialog?.dismiss()
                onConfirm()
            }

            // Text write with underline
            textButtonCancel.paintFlags = textButtonCancel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            textButtonCancel.setOnClickListener {
                dialog?.dismiss()
            }

            // With showCancel false, the confirm button is the only way to close the dialog from
            // its own controls.
            textButtonCancel.isVisible = showCancel
        }

        dialog = binding.root.showAsDialog { }
        // The handle lets callers close the dialog from outside, for example when a screen goes
        // away.
        return object : Callback {
            override fun dismiss() {
                dialog?.dismiss()
            }
        }
    }
}
