/*
 * Bottom-sheet dialog that shows one measured Wi-Fi speed against a target speed, with explanation
 * texts chosen from the measured value. newInstance stores both speeds in the fragment arguments.
 * onCreateView inflates the layout and wires two buttons to the listener, and onViewCreated reads
 * the arguments back to fill the views. The host assigns listener, and while it is null the
 * buttons do nothing.
 */
package com.renteto.wifisdk.ui.maps.details.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.asWiFiQuality
import com.renteto.wifisdk.databinding.WifiMapPerfomanceDialogBinding
import com.renteto.wifisdk.ext.toMbps
import com.renteto.wifisdk.ui.base.BaseWiFiBottomSheetDialogFragment

private const val EXTRA_WIFI_MEASUREMENT_RESULT = "wifi_measurement_result"
private const val EXTRA_TARGET_SPEED = "speed_test_result"

internal class WiFiMapPerformanceDialog : BaseWiFiBottomSheetDialogFragment(){

    companion object {
        /**
         * Null speeds are stored as 0.0, so the dialog always has numbers to show; for example,
         * newInstance(null, 50.0) displays a measured speed of 0.0 against a target of 50.0.
         */
        fun newInstance(measuredSpeed: Double?, targetSpeed: Double?) : WiFiMapPerformanceDialog {
            val instance = WiFiMapPerformanceDialog()
            val bundle = Bundle().apply {
                putDouble(EXTRA_WIFI_MEASUREMENT_RESULT, measuredSpeed ?: 0.0)
                putDouble(EXTRA_TARGET_SPEED, targetSpeed ?: 0.0)
            }

            instance.arguments = bundle
            return instance
        }
    }

    private lateinit var binding: WifiMapPerfomanceDialogBinding
    var listener: WiFiMapPerformanceListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.WiFiSdkTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WifiMapPerfomanceDialogBinding.inflate(inflater)
        binding.buttonGetMeshNetwork.setOnClickListener { listener?.onGetMeshNetworkButtonClick() }
        binding.buttonHelp.setOnClickListener { listener?.onHelpButtonClick() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog was created without newInstance, because then it
        // has no arguments.
        val args = requireArguments()
        val measuredSpeed = args.getDouble(EXTRA_WIFI_MEASUREMENT_RESULT, 0.0)
        val targetSpeed = args.getDouble(EXTRA_TARGET_SPEED, 0.0)

        val speedText = requireContext().toMbps(measuredSpeed)
        binding.textSpeed.text = getString(R.string.wifi_sdk_map_measurement_speed, speedText)

        binding.viewSpeedExperience.setSpeedResults(measuredSpeed, targetSpeed)

        // Only the measured speed selects the three explanation texts; the target speed is used
        // only by the speed experience view.
        val performance = measuredSpeed.asWiFiQuality()
        binding.textExplanation1.setText(performance.performanceDialogText1ResId)
        binding.textExplanation2.setText(performance.performanceDialogText2ResId)
        binding.textExplanation3.setText(performance.performanceDialogText3ResId)
    }

    interface WiFiMapPerformanceListener {
        fun onGetMeshNetworkButtonClick()
        fun onHelpButtonClick()
    }
}
