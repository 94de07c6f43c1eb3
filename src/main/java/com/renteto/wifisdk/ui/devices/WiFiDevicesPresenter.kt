/*
 * Connects the devices screen to WiFiDetailsService. On attach it subscribes the view to the
 * device list and details streams, delivered on the main thread and dropped on detach, and starts
 * a scan unless one has already completed.
 */
package com.renteto.wifisdk.ui.devices

import com.renteto.wifisdk.data.domain.Device
import com.renteto.wifisdk.data.domain.WiFiDetails
import com.renteto.wifisdk.services.WiFiDetailsService
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

internal class WiFiDevicesPresenter(
	wifiDetailsService: WiFiDetailsService
) : BaseWiFiPresenter<WiFiDevicesPresenter.View>() {

	private val wifiService = wifiDetailsService.instance()
	/**
	 * Reset by each scanDevices call and set only when update completes, so detaching mid-scan
	 * causes a rescan on the next attach.
	 */
	private var isScanCompleted = false

	override fun onAttachView(view: View) {
		super.onAttachView(view)

		wifiService
			.list()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(view::showDevices)
			.unsubscribeOnDetach()

		wifiService
			.details()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(view::showWiFiDetails)
			.unsubscribeOnDetach()

		// Only scan again if the previous scan has not completed
		if (!isScanCompleted)
			scanDevices()
	}

	fun scanDevices() {
		isScanCompleted = false

		// Requires an attached view.
		view!!.showScanProgress(true)
		wifiService.update()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnComplete {
				isScanCompleted = true
				view!!.showScanProgress(false)
			}
			.subscribeUntilDetached()
	}

	fun setDeviceName(device: Device, name: String) {
		wifiService.setName(device, name)
	}

	interface View {
		fun showDevices(list: List<Device>)
		fun showWiFiDetails(details: WiFiDetails)
		fun showScanProgress(show: Boolean)
	}
}
