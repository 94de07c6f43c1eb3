/*
 * Screen listing the devices on the network, driven by the presenter through the View callbacks.
 * onCreate attaches the presenter, then builds the speed-test dialog and the list adapter, whose
 * row actions run a full speed test or open the rename dialog. Pull-to-refresh asks the presenter
 * to scan. Results come back as WiFi details, the device list and scan progress, which update the
 * adapter, the empty-state text, the refresh control and the toolbar spinner.
 */
package com.renteto.wifisdk.ui.devices

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.Device
import com.renteto.wifisdk.data.domain.WiFiDetails
import com.renteto.wifisdk.databinding.WifiDevicesListActivityBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.setupElevationFrom
import com.renteto.wifisdk.ui.base.BaseWiFiActivity
import com.renteto.wifisdk.ui.base.views.EditTitleDialog
import com.renteto.wifisdk.ui.speedtest.measure.SpeedTestDialog

class WiFiDevicesActivity : BaseWiFiActivity(),
        WiFiDevicesPresenter.View {

    internal lateinit var presenter: WiFiDevicesPresenter

    private lateinit var binding: WifiDevicesListActivityBinding

    private lateinit var adapter: WiFiDevicesListAdapter

    private lateinit var speedTestDialog: SpeedTestDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WifiDevicesListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The speed-test dialog gets a lambda so that its own presenter is attached through this
        // activity in the same way.
        presenter = applyPresenter(this, Presenters.deviceList())

        speedTestDialog = SpeedTestDialog(
                { view, presenter -> this.applyPresenter(view, presenter) },
                this
        )

        adapter = WiFiDevicesListAdapter(
                runSpeedTest = { speedTestDialog.showFullTest() },
                editName = ::editDeviceName
        )

        setSupportActionBar(binding.toolbarBinding.toolbar)
        setTitle(R.string.wifi_sdk_network_devices_screen_header_text)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarBinding.toolbar
                .setupElevationFrom(binding.devicesList)

        binding.devicesList.layoutManager = LinearLayoutManager(this)
        binding.devicesList.adapter = adapter
        (binding.devicesList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        binding.refreshLayout.setOnRefreshListener {
            presenter.scanDevices()
        }
    }

    internal fun editDeviceName(device: Device) {
        // Declared before show() so the confirm lambda can dismiss the dialog that show() returns.
        // The lambda only runs later, once the variable is set.
        var callback: EditTitleDialog.Callback? = null
        callback = EditTitleDialog.show(
                context = this,
                titleTextId = R.string.wifi_sdk_network_devices_change_device_header,
                hintTextId = 0,
                buttonTextId = R.string.wifi_sdk_save,
                shouldEnableButton = { true },
                initialValue = device.name
        ) {
            // it is the text entered in the dialog. The dialog closes before the presenter is
            // asked to rename the device.
            callback?.dismiss()
            presenter.setDeviceName(
                    device = device,
                    name = it
            )
        }
    }

    override fun showWiFiDetails(details: WiFiDetails) {
        adapter.setWiFiDetails(details)
    }

    override fun showDevices(list: List<Device>) {
        adapter.setDevices(list)
        // An empty list shows the no-results text. Any other list hides it.
        binding.textNoResults.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showScanProgress(show: Boolean) {
        // The swipe spinner is always cleared, so progress shows only in the toolbar. Refresh
        // stays disabled while a scan runs, so a swipe cannot start a second one.
        binding.refreshLayout.isRefreshing = false
        binding.refreshLayout.isEnabled = !show
        binding.toolbarBinding.toolbarProgress.visibility = if (show) View.VISIBLE else View.GONE
    }
}
