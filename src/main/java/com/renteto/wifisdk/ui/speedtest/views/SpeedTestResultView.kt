/*
 * Shows a speed test result as an arc gauge, a large download value and lines for download and
 * upload speed. Passing null clears all of them to an empty state, which init applies so the view
 * has content before any result is set.
 */
package com.renteto.wifisdk.ui.speedtest.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.databinding.WifiSpeedTestResultViewBinding
import com.renteto.wifisdk.ext.toMbps

class SpeedTestResultView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = WifiSpeedTestResultViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.orientation = VERTICAL
        // This works because binding is created in a property initializer declared above this init
        // block.
        setSpeedTestResult(null)
    }

    fun setSpeedTestResult(speedTestResult: SpeedTestResult?) {
        if (speedTestResult == null) {
            // The empty state sets the arc to zero on the same 0 to 80 range used for real
            // results. Each text shows a dash.
            binding.internetSpeedArc.setData(0, 80, 0f)
            binding.textSpeedMbpsValue.text = "—"
            binding.textDownloadSpeed.text = "—"
            binding.textUploadSpeed.text = "—"
        } else {
            val downloadSpeedMbps = speedTestResult.downloadSpeedMbps
            val uploadSpeedMbps = speedTestResult.uploadSpeedMbps
            binding.internetSpeedArc.setData(0, 80, downloadSpeedMbps.toFloat())
            // The large value leaves out units, while the download and upload lines below include
            // them.
            binding.textSpeedMbpsValue.text = context.toMbps(downloadSpeedMbps, showUnits = false)
            binding.textDownloadSpeed.text = context.toMbps(downloadSpeedMbps)
            binding.textUploadSpeed.text = context.toMbps(uploadSpeedMbps)
        }
    }
}
