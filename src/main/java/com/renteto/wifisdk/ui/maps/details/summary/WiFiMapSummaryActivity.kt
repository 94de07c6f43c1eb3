/*
 * Shows the map performance summary screen and hands its two button taps and the back press to
 * WiFiMapSummaryPresenter, which turns each into a navigation call. onCreate must inflate the
 * binding and set it as the content view first, since the toolbar, its elevation and the click
 * listeners are all reached through that binding.
 */
package com.renteto.wifisdk.ui.maps.details.summary

import android.os.Bundle
import com.renteto.wifisdk.R
import com.renteto.wifisdk.databinding.WifiMapPerfomanceSummaryBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.setupElevationFrom
import com.renteto.wifisdk.ui.base.BaseWiFiActivity

internal class WiFiMapSummaryActivity : BaseWiFiActivity(), WiFiMapSummaryPresenter.View {

    private lateinit var presenter: WiFiMapSummaryPresenter

    private lateinit var binding: WifiMapPerfomanceSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WifiMapPerfomanceSummaryBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        presenter = applyPresenter(view = this, presenter = Presenters.wiFiSummary())

        setSupportActionBar(binding.toolbarBinding.toolbar)
        setTitle(R.string.wifi_sdk_map_summary_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarBinding.toolbar.setupElevationFrom(binding.scrollView)

        with(binding) {
            buttonGetMeshNetwork.setOnClickListener {
                presenter.openGetMeshNetworkLink()
            }
            buttonHelp.setOnClickListener {
                presenter.openWiFiEducation()
            }
        }
    }

    /**
     * Back does not call super, so the default finish is skipped and closing the screen is left to
     * the presenter's navigation call.
     */
    override fun onBackPressed() {
        presenter.closeToDashboard()
    }

}
