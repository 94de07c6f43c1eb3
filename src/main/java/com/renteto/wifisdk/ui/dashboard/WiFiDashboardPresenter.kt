/*
 * Presents the dashboard: on attach it shows the last measured Wi-Fi maps and the external item
 * flag, and it forwards taps to NavigatorService. Map updates stream from the repository onto the
 * main thread, and each list is cached so a later attach shows it at once instead of the progress
 * state. A flag tracks whether progress is on, so the first list or error turns it off once.
 */
package com.renteto.wifisdk.ui.dashboard

import com.renteto.wifisdk.WiFiSdkConfig
import com.renteto.wifisdk.data.domain.MeasuredWiFiMap
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.data.repository.WiFiMapsRepository
import com.renteto.wifisdk.services.NavigatorService
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Passed to the repository as the number of most recently updated measured maps the dashboard
 * shows.
 */
private const val LAST_UPDATED_MEASURED_WIFI_MAPS_LIMIT = 5

internal class WiFiDashboardPresenter(
	private val navigatorService: NavigatorService,
	private val wifiMapsRepository: WiFiMapsRepository,
	private val config: WiFiSdkConfig
) : BaseWiFiPresenter<WiFiDashboardPresenter.View>() {

	/**
	 * Last list received; it is null until the first emission and is kept across detach and
	 * reattach.
	 */
	private var measuredWifiMaps: List<MeasuredWiFiMap>? = null
	private var isMeasuredWiFiMapsProgressShown = false

	/**
	 * Example: the first attach has no cache, so progress is shown and flagged; a reattach after a
	 * list arrived shows that list directly and leaves progress off. Every attach subscribes
	 * again.
	 */
	override fun onAttachView(view: View) {
		super.onAttachView(view)
		measuredWifiMaps?.let {
			view.showMeasuredWiFiMaps(it)
		} ?: run {
			view.showMeasuredWiFiMapsProgressState(true)
			isMeasuredWiFiMapsProgressShown = true
		}
		view.showExternalItem(config.showDashboardExternalItem())
		subscribeForWiFiMaps()
	}

	private fun subscribeForWiFiMaps() {
		// view is read with ?. because an emission can arrive while no view is attached; the list
		// is still cached for the next attach.
		val flowable = wifiMapsRepository
			.getLastUpdatedMeasuredWiFiMapsFlowable(LAST_UPDATED_MEASURED_WIFI_MAPS_LIMIT)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { list ->
				measuredWifiMaps = list
				if (isMeasuredWiFiMapsProgressShown) {
					view?.showMeasuredWiFiMapsProgressState(false)
					isMeasuredWiFiMapsProgressShown = false
				}
				view?.showMeasuredWiFiMaps(list)
			}
			.doOnError { e ->
				if (isMeasuredWiFiMapsProgressShown) {
					view?.showMeasuredWiFiMapsProgressState(false)
					isMeasuredWiFiMapsProgressShown = false
				}
				// Falls back to toString when the exception carries no message.
				view?.showMeasuredWiFiMapsError(e.message ?: e.toString())
			}
		// Subscribes through the base presenter's subscribeUntilDetached; the doOnNext and
		// doOnError handlers above do all the work, so nothing here uses the emitted values.
		flowable.subscribeUntilDetached()
	}

	fun openSpeedTestResultsList() {
		navigatorService.openSpeedTestResultsList()
	}

	fun openDevicesList() {
		navigatorService.openDevicesList()
	}

	fun openEditableWiFiMaps() {
		navigatorService.openWiFiMapsGrid(WiFiMapType.EDITABLE)
	}

	fun openMeasuredWiFiMaps() {
		navigatorService.openWiFiMapsGrid(WiFiMapType.MEASURED)
	}

	fun openMeasuredWiFiMap(measuredWiFiMap: MeasuredWiFiMap) {
		navigatorService.openWiFiMap(measuredWiFiMap)
	}

	fun openExternalLink() {
		navigatorService.openDashboardExternalLink()
	}

	fun openWiFiEducation() {
		navigatorService.openWiFiEducation()
	}

	/**
	 * Screen operations the presenter drives; showMeasuredWiFiMaps receives the full replacement
	 * list each time.
	 */
	interface View {

		fun showExternalItem(show: Boolean)

		fun showMeasuredWiFiMapsProgressState(inProgress: Boolean)

		fun showMeasuredWiFiMaps(list: List<MeasuredWiFiMap>)

		fun showMeasuredWiFiMapsError(error: String)
	}
}
