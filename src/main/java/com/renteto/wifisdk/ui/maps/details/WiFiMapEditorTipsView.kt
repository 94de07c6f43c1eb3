/*
 * A frame that shows one map-editor tip as a text and an image. Setting currentTip puts in the
 * string and drawable that belong to that tip; null clears both.
 */
package com.renteto.wifisdk.ui.maps.details

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.renteto.wifisdk.R
import com.renteto.wifisdk.databinding.WifiMapEditorTipsBinding
import com.renteto.wifisdk.ext.inflater

internal class WiFiMapEditorTipsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflated into this frame at construction, so the binding is ready before currentTip is first
     * set.
     */
    private val binding = WifiMapEditorTipsBinding.inflate(inflater(), this)

    /**
     * The initial null does not run the setter, so until the first assignment the view shows the
     * layout's own content.
     */
    var currentTip: Tip? = null
        set(value) {
            field = value
            when (value) {
                Tip.TOOLS -> {
                    binding.textTip.setText(R.string.wifi_sdk_map_floor_helper_text_tools_bar)
                    binding.image.setImageResource(R.drawable.wifi_sdk_ic_create_map_tip_tools)
                }
                Tip.WIFI_ROUTER -> {
                    binding.textTip.setText(R.string.wifi_sdk_map_floor_helper_text_router)
                    binding.image.setImageResource(R.drawable.wifi_sdk_ic_create_map_tip_wifi_router)
                }
                Tip.WIFI_TEST -> {
                    binding.textTip.setText(R.string.wifi_sdk_map_floor_helper_text_walk_around)
                    binding.image.setImageResource(R.drawable.wifi_sdk_ic_create_map_tip_wifi_test)
                }
                Tip.WIFI_PERFORMANCE -> {
                    binding.textTip.setText(R.string.wifi_sdk_map_floor_helper_text_learn_more)
                    binding.image.setImageResource(R.drawable.wifi_sdk_ic_create_map_tip_wifi_performance)
                }
                else -> {
                    // Clearing both keeps a previous tip's text or image from staying on screen.
                    binding.textTip.text = null
                    binding.image.setImageDrawable(null)
                }
            }
        }
}
