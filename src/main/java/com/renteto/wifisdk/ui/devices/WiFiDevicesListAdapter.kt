/*
 * Shows a list of Device entries in a RecyclerView, with one layout per DeviceType (router, own
 * device, other), chosen through the type's ordinal as the view type. Callers push data through
 * setDevices and setWiFiDetails, and the router row also reads the stored WiFiDetails, so it is
 * rebound when those change. Expanded state is kept per IP in expandedMap: clicks toggle it and
 * binding applies it. expandedAnimationMap marks a one-shot animation that onBindViewHolder clears
 * after use. Speed test and name edits are handed out through the constructor callbacks.
 */
package com.renteto.wifisdk.ui.devices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.Device
import com.renteto.wifisdk.data.domain.DeviceType
import com.renteto.wifisdk.data.domain.WiFiDetails
import com.renteto.wifisdk.databinding.WifiDeviceItemMyBinding
import com.renteto.wifisdk.databinding.WifiDeviceItemOtherBinding
import com.renteto.wifisdk.databinding.WifiDeviceItemRouterBinding
import com.renteto.wifisdk.ext.color
import com.renteto.wifisdk.ui.base.views.ConfirmationDialog

internal class WiFiDevicesListAdapter(
	private val runSpeedTest: () -> Unit,
	private val editName: (device: Device) -> Unit) : RecyclerView.Adapter<WiFiDevicesListAdapter.BaseHolder>() {

	/**
	 * Null until setDevices is first called, so getItemCount reports 0; the other lookups use !!
	 * and rely on RecyclerView asking only for positions below that count.
	 */
	private var devices: List<Device>? = null
	/**
	 * Keyed by the IP string, so the state carries over list refreshes for a device that keeps its
	 * IP; a missing key means collapsed.
	 */
	private val expandedMap = mutableMapOf<String, Boolean>()
	/**
	 * Set true only by a click and reset after the next bind, so rebinding after a scroll or a
	 * data change applies the state without animating.
	 */
	private val expandedAnimationMap = mutableMapOf<String, Boolean>()
	private var wifiDetails: WiFiDetails? = null
	/**
	 * Makes the router's default expansion happen once, so a later collapse by the user is not
	 * overridden on rebind.
	 */
	private var routerInitExpanded: Boolean = false

	init {
		// IDs come from getItemId, which uses ipInt.
		setHasStableIds(true)
	}

	fun setWiFiDetails(details: WiFiDetails) {
		wifiDetails = details

		// The router item shows data from wifiDetails, so it has to be rebound.
		val routerIndex = devices?.indexOfFirst { it.type == DeviceType.ROUTER } ?: -1
		if (routerIndex != -1)
			notifyItemChanged(routerIndex)
	}

	fun setDevices(newDevices: List<Device>) {
		val oldDevices = this.devices ?: listOf()

		this.devices = newDevices

		// Diff only when both lists contain a router, otherwise reload everything
		if (!oldDevices.any { it.type == DeviceType.ROUTER } || !newDevices.any { it.type == DeviceType.ROUTER }) {
			notifyDataSetChanged()
			return
		}

		val diff = object : DiffUtil.Callback() {
			override fun getOldListSize(): Int {
				return oldDevices.size
			}

			override fun getNewListSize(): Int {
				return newDevices.size
			}

			override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				// Identity is ipInt, the same key as getItemId, so a renamed device is dispatched
				// as a change at the same position rather than a remove and an insert.
				return oldDevices[oldItemPosition].ipInt == newDevices[newItemPosition].ipInt
			}

			override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				// Relies on Device's equals: any difference it reports rebinds that row.
				return oldDevices[oldItemPosition] == newDevices[newItemPosition]
			}
		}
		DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this)
	}

	override fun getItemCount(): Int {
		return devices?.size ?: 0
	}

	override fun getItemId(position: Int): Long {
		return devices!![position].ipInt.toLong()
	}

	override fun getItemViewType(position: Int): Int {
		// onCreateViewHolder turns this ordinal back into a DeviceType through values().
		return devices!![position].type.ordinal
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
		val type = DeviceType.values()[viewType]
		val inflater = LayoutInflater.from(parent.context)

		val holder = when (type) {
			DeviceType.ROUTER -> RouterHolder(WifiDeviceItemRouterBinding.inflate(inflater, parent, false)).apply {
				binding.deviceItem.setEditable(false)
			}
			DeviceType.MY -> MyHolder(WifiDeviceItemMyBinding.inflate(inflater, parent, false)).apply {
				binding.speedTestButton.setOnClickListener { runSpeedTest() }
			}
			DeviceType.OTHER -> OtherHolder(WifiDeviceItemOtherBinding.inflate(inflater, parent, false))
		}

		// The listeners read holder.device when clicked, not when created, so a recycled holder
		// acts on whichever device it was last bound to.
		holder.deviceItem.setOnClickListener {
			val ip = holder.device.ip

			// An absent entry counts as collapsed, so the first click on a non-router row expands
			// it.
			expandedMap[ip] = !(expandedMap[ip] ?: false);
			expandedAnimationMap[ip] = true

			// Rebinding makes onBindViewHolder apply the new state with animation, because the
			// flag was just set.
			notifyItemChanged(holder.adapterPosition)
		}
		holder.deviceItem.setOnEditClickListener {
			editName(holder.device)
		}

		return holder
	}

	override fun onBindViewHolder(holder: BaseHolder, position: Int) {
		val device = devices!![position]
		holder.device = device

		val context = holder.itemView.context
		when (holder) {
			is RouterHolder -> bindRouterDevice(device, holder, context)
			is MyHolder -> bindMyDevice(device, holder, context)
			is OtherHolder -> bindOtherDevice(device, holder, context)
		}

		val ip = device.ip
		val expanded = expandedMap[ip] ?: false
		val animate = expandedAnimationMap[ip] ?: false
		// Runs after the type-specific bind, so the router default written by bindRouterDevice is
		// already in expandedMap on the first bind.
		holder.deviceItem.setExpanded(expanded, animate)

		// Clear animation flag
		expandedAnimationMap[ip] = false
	}

	private fun bindRouterDevice(device: Device, holder: RouterHolder, context: Context) {
		// Router is expanded by default
		if (!routerInitExpanded) {
			expandedMap[device.ip] = true
			routerInitExpanded = true
		}

		// For example, devicesCount 5 gives "5 " followed by the connected string; with no details
		// yet it shows 0.
		val devicesCount = wifiDetails?.devicesCount ?: 0
		val connectedText = context.getString(R.string.wifi_sdk_network_devices_connected)

		holder.binding.run {
			title.text = device.name ?: context.getString(R.string.wifi_sdk_network_devices_modem)
			// A null SSID is shown as the missing-location-permission message, in the error colour
			// chosen below.
			ssid.text = wifiDetails?.ssid ?: context.getString(R.string.wifi_sdk_network_devices_no_location_permission)
			ssid.setTextColor(
				context.color(
					if (wifiDetails?.ssid == null) R.color.wifi_sdk_error_text_color else R.color.wifi_sdk_text_color_secondary
				)
			)
			ipAddress.text = device.ip
			this.devicesCount.text = "$devicesCount $connectedText"
			macAddress.text = device.mac ?: "—"
		}
	}

	private fun bindMyDevice(device: Device, holder: MyHolder, context: Context) {
		holder.binding.run {
			title.text = device.name ?: context.getString(R.string.wifi_sdk_network_devices_unknown_device)
			this.ipAddress.text = device.ip
			// A null or empty MAC hides the whole row.
			macAddressLayout.visibility = if (device.mac.isNullOrEmpty()) View.GONE else View.VISIBLE
			macAddress.text = device.mac
		}
	}

	private fun bindOtherDevice(device: Device, holder: OtherHolder, context: Context) {
		val unknownText = context.getString(R.string.wifi_sdk_network_devices_unknown)

		holder.binding.run {
			title.text = device.name ?: context.getString(R.string.wifi_sdk_network_devices_unknown_device)
			ipAddress.text = device.ip

			macAddress.text = device.mac ?: unknownText
			// The info icon appears only when the MAC is null. The click listener is always set,
			// but it opens the dialog only in that case.
			macAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (device.mac == null) R.drawable.wifi_sdk_ic_info_14dp else 0, 0)
			macAddress.setOnClickListener { if (device.mac == null) showUnknownDialog(context) }

			manufacturer.text = device.manufacturer ?: unknownText
			manufacturer.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (device.manufacturer == null) R.drawable.wifi_sdk_ic_info_14dp else 0, 0)
			manufacturer.setOnClickListener { if (device.manufacturer == null) showUnknownDialog(context) }
		}
	}

	private fun showUnknownDialog(context: Context) {
		ConfirmationDialog.show(context, R.string.wifi_sdk_network_devices_no_information_title, context.getString(R.string.wifi_sdk_network_devices_no_information), R.string.wifi_sdk_ok, false)
	}

	class RouterHolder(val binding: WifiDeviceItemRouterBinding) : BaseHolder(binding) {
		override val deviceItem = binding.deviceItem
	}

	class MyHolder(val binding: WifiDeviceItemMyBinding) : BaseHolder(binding) {
		override val deviceItem = binding.deviceItem
	}

	class OtherHolder(val binding: WifiDeviceItemOtherBinding) : BaseHolder(binding) {
		override val deviceItem = binding.deviceItem
	}

	/**
	 * Holders expose a shared deviceItem so that onCreateViewHolder and onBindViewHolder can
	 * handle expansion and clicks without knowing the layout type.
	 */
	abstract class BaseHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
		lateinit var device: Device

		abstract val deviceItem: WiFiDeviceItemView
	}
}
