/*
 * Renders the dashboard screen and sends its taps to WiFiDashboardPresenter, which drives the
 * screen back through the inner ViewImpl. onCreateView inflates the binding, wires the click
 * listeners and the horizontal list of recent measured maps, then obtains the presenter and the
 * speed test dialog. Opening the device list first checks fine location permission and asks for it
 * when missing, continuing from the permission callback. ViewImpl toggles the progress bar,
 * section visibility and error toasts.
 */
package com.renteto.wifisdk.ui.dashboard

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.renteto.wifisdk.data.domain.MeasuredWiFiMap
import com.renteto.wifisdk.databinding.WifiDashboardFragmentBinding
import com.renteto.wifisdk.di.Presenters
import com.renteto.wifisdk.ext.toast
import com.renteto.wifisdk.ui.base.BaseWiFiFragment
import com.renteto.wifisdk.ui.maps.WiFiMapsAdapter
import com.renteto.wifisdk.ui.speedtest.measure.SpeedTestDialog

/**
 * Request code matched in onRequestPermissionsResult to tell the location request apart from other
 * requests.
 */
private const val REQUEST_LOCATION_PERMISSION = 200

class WiFiDashboardFragment : BaseWiFiFragment() {

	/**
	 * Presenter calls into this touch binding and adapter, and both exist once initViews has run,
	 * which is before the presenter is obtained.
	 */
	private val view = ViewImpl()
	private lateinit var presenter: WiFiDashboardPresenter
	private lateinit var binding: WifiDashboardFragmentBinding

	private lateinit var adapter: WiFiMapsAdapter

	private lateinit var speedTestDialog: SpeedTestDialog

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = WifiDashboardFragmentBinding.inflate(layoutInflater)
		initViews()

		// applyPresenter comes from the base fragment; its result is kept so the click listeners
		// can reach the presenter.
		presenter = applyPresenter(view, Presenters.dashboard())
		// The dialog gets the same applyPresenter function reference, so it can bind its own
		// presenters through this fragment.
		speedTestDialog = SpeedTestDialog(this::applyPresenter, requireContext())

		return binding.root
	}

	private fun initViews() {
		// These lambdas read presenter and speedTestDialog only when clicked, so wiring them
		// before those lateinit fields are assigned in onCreateView does not fail.
		binding.cardExternalLink.setOnClickListener { presenter.openExternalLink() }
		binding.cardWifiOptimization.setOnClickListener { presenter.openWiFiEducation() }
		binding.cardRunSpeedTest.setOnClickListener { speedTestDialog.showFullTest() }
		binding.buttonRunSpeedTest.setOnClickListener { speedTestDialog.showFullTest() }
		binding.cardSpeedTestResults.setOnClickListener { presenter.openSpeedTestResultsList() }
		binding.cardMapMyWifi.setOnClickListener { presenter.openEditableWiFiMaps() }
		binding.cardNetworkDevices.setOnClickListener { openDevicesList() }

		adapter = WiFiMapsAdapter()
		// The adapter hands back a general map item; this screen only gives it MeasuredWiFiMap
		// values through showMeasuredWiFiMaps, so the cast matches the items set here.
		adapter.onWiFiMapClick { presenter.openMeasuredWiFiMap(it as MeasuredWiFiMap) }
		binding.textButtonAllMeasuredMaps.setOnClickListener { presenter.openMeasuredWiFiMaps() }
		val recyclerHeatMapHistory = binding.recyclerHeatMapHistory
		recyclerHeatMapHistory.layoutManager = LinearLayoutManager(requireContext()).apply {
			orientation = LinearLayoutManager.HORIZONTAL
		}
		recyclerHeatMapHistory.setHasFixedSize(true)
		recyclerHeatMapHistory.adapter = adapter

		// disable item change animations
		val animator = DefaultItemAnimator()
		animator.supportsChangeAnimations = false
		recyclerHeatMapHistory.itemAnimator = animator
	}

	/**
	 * The location request code continues to the devices list; every other code is passed to the
	 * superclass.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		when (requestCode) {
			REQUEST_LOCATION_PERMISSION -> openDevicesListNoCheck()
			else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	/**
	 * Entry point from the network devices card: with ACCESS_FINE_LOCATION already granted it
	 * opens the list at once, otherwise it asks for the permission and the flow resumes in
	 * onRequestPermissionsResult.
	 */
	private fun openDevicesList() {
		if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			openDevicesListNoCheck()
		} else {
			requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
		}
	}
	private fun openDevicesListNoCheck() {
		presenter.openDevicesList()
	}

	/**
	 * Presenter-facing side of the screen; each method maps one presenter state onto binding
	 * views.
	 */
	private inner class ViewImpl : WiFiDashboardPresenter.View {

		override fun showExternalItem(show: Boolean) {
			binding.cardExternalLink.visibility = if (show) View.VISIBLE else View.GONE
		}

		override fun showMeasuredWiFiMapsProgressState(inProgress: Boolean) {
			binding.progressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
		}

		override fun showMeasuredWiFiMaps(list: List<MeasuredWiFiMap>) {
			val hasItems = list.isNotEmpty()

			// An empty list hides the whole history group instead of showing an empty row.
			binding.groupHeatMapHistoryContent.visibility = if (hasItems) View.VISIBLE else View.GONE

			// The list scrolls back to the first card only when setItems returns true.
			if (adapter.setItems(list)) {
				binding.recyclerHeatMapHistory.smoothScrollToPosition(0)
			}
		}

		override fun showMeasuredWiFiMapsError(error: String) {
			// context is null once the fragment is detached, and then the error is dropped.
			context?.toast(error)
		}
	}
}
