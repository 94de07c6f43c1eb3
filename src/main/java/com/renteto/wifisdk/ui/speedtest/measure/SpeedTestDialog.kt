/*
 * Drives one speed test dialog through three groups of views: the location step, the running test
 * and the error. showFullTest builds the layout, adds a chip for each suggested location and shows
 * the dialog. The run buttons hand the trimmed location to the presenter, which calls back
 * showSpeedTestStatus, showSpeedTestFailed or onSpeedTestFinished. The dialog and its binding
 * exist only while shown: dismissing cancels the test and clears both, so each callback does
 * nothing once the dialog is gone.
 */
package com.renteto.wifisdk.ui.speedtest.measure

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.SpeedTestState
import com.renteto.wifisdk.databinding.WifiSpeedTestDialogBinding
import com.renteto.wifisdk.databinding.WifiSpeedTestDialogChipBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.showAsDialog
import com.renteto.wifisdk.ext.toMbps
import com.renteto.wifisdk.services.SpeedTestStatus

/**
 * The speed test dialog: asks for the location, shows the running test and its errors. The host
 * passes its applyPresenter, so the presenter follows the host's lifecycle.
 */
internal class SpeedTestDialog(
    applyPresenter: (SpeedTestDialogPresenter.View, SpeedTestDialogPresenter) -> SpeedTestDialogPresenter,
    private val context: Context
) : SpeedTestDialogPresenter.View {

    /**
     * Whatever applyPresenter returns is the presenter used for every call below, for the life of
     * this object.
     */
    private val presenter = applyPresenter(this, Presenters.speedTestDialog())

    /**
     * dialog and binding are both null while no dialog is shown; they are set in showFullTest and
     * cleared together on dismiss.
     */
    private var dialog: Dialog? = null
    private var binding: WifiSpeedTestDialogBinding? = null

    override val isShown: Boolean
        get() = dialog?.isShowing == true

    /** Shows the dialog for a full test (download and upload), starting at the location step. */
    fun showFullTest() {
        // Keeps a second call from building another layout and dialog over the one already shown.
        if (isShown) {
            return
        }
        val inflater = LayoutInflater.from(context)
        val binding = WifiSpeedTestDialogBinding.inflate(inflater)
        this.binding = binding

        binding.apply {
            textTitle.setText(R.string.wifi_sdk_speed_test_dialog_title)

            // Each suggestion fills in the location field.
            context.resources.getStringArray(R.array.wifi_sdk_speed_test_location_suggestions).forEach { suggestion ->
                val chip = WifiSpeedTestDialogChipBinding.inflate(inflater, chipsGroup, true).root
                chip.text = suggestion
                // Moving the cursor to the end, e.g. to position 6 for a six-letter suggestion,
                // lets typing continue after the filled-in text.
                chip.setOnClickListener {
                    editLocation.setText(suggestion)
                    editLocation.setSelection(suggestion.length)
                }
            }

            buttonRunSpeedTest.setOnClickListener { runTest() }
            // Both buttons run the same test; runTest reads the location field each time, so a
            // location edited after an error is used on the retry.
            buttonRunSpeedTestAgain.setOnClickListener { runTest() }

            // Text write with underline
            textButtonCancel.paintFlags = textButtonCancel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            textButtonCancel.setOnClickListener { dialog?.dismiss() }
        }
        // Starts at the location step with the running and error groups hidden.
        showGroup(initiate = true)

        dialog = binding.root.showAsDialog { dialog ->
            // Closing the dialog in any way stops the test.
            dialog.setOnDismissListener {
                presenter.cancelSpeedTest()
                // Clearing both makes later presenter callbacks and button clicks return early
                // instead of touching a closed dialog.
                this.dialog = null
                this.binding = null
            }
        }
    }

    private fun runTest() {
        // Returns early if the dialog was dismissed before the click was handled.
        val binding = binding ?: return
        binding.textSpeedTestStatus.setText(R.string.wifi_sdk_speed_test_status_find_server)
        // A dash stands for no value until the first speed arrives.
        binding.textSpeedMbpsValue.text = "—"
        showGroup(running = true)
        presenter.runFullTest(binding.editLocation.text.toString().trim())
    }

    /**
     * Exactly the groups passed as true are shown; each caller names one, so the other two are
     * hidden.
     */
    private fun showGroup(initiate: Boolean = false, running: Boolean = false, error: Boolean = false) {
        val binding = binding ?: return
        binding.groupInitiate.isVisible = initiate
        binding.groupRunning.isVisible = running
        binding.groupError.isVisible = error
    }

    override fun showSpeedTestStatus(status: SpeedTestStatus) {
        val binding = binding ?: return
        showGroup(running = true)
        // Only the download and upload states carry a speed. Any other state shows the server
        // search text and a dash. For example, DOWNLOAD_SPEED with 42.5 shows the download text
        // and 42.5 passed through toMbps without units.
        val (statusTextId, speed) = when (status.state) {
            SpeedTestState.DOWNLOAD_SPEED -> R.string.wifi_sdk_speed_test_status_download to status.downloadSpeedMbps
            SpeedTestState.UPLOAD_SPEED -> R.string.wifi_sdk_speed_test_status_upload to status.uploadSpeedMbps
            else -> R.string.wifi_sdk_speed_test_status_find_server to null
        }
        binding.textSpeedTestStatus.setText(statusTextId)
        // A null speed, even in a download or upload state, also shows the dash.
        binding.textSpeedMbpsValue.text = speed?.let { context.toMbps(it, showUnits = false) } ?: "—"
    }

    override fun showSpeedTestFailed(noWiFi: Boolean) {
        val binding = binding ?: return
        showGroup(error = true)
        // A missing Wi-Fi connection gets its own title and body; every other failure shares the
        // generic pair.
        binding.textSpeedTestErrorTitle.setText(
            if (noWiFi) R.string.wifi_sdk_speed_test_error_no_wifi_title else R.string.wifi_sdk_speed_test_error_title
        )
        binding.textSpeedTestErrorBody.setText(
            if (noWiFi) R.string.wifi_sdk_speed_test_error_no_wifi_body else R.string.wifi_sdk_speed_test_error_body
        )
    }

    /**
     * Dismissing also runs the dismiss listener, so cancelSpeedTest reaches the presenter after a
     * finished test too, and the dialog state is cleared.
     */
    override fun onSpeedTestFinished() {
        // The result screen is already opened by the presenter.
        dialog?.dismiss()
    }
}
