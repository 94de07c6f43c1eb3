package com.renteto.wifisdk.ui.maps.details

import android.content.Context
import android.content.Intent
import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.EditableWiFiMap
import com.renteto.wifisdk.data.domain.MeasuredWiFiMap
import com.renteto.wifisdk.data.domain.WiFiMapType

private const val REQUEST_CAMERA_PERMISSION = 200

/** Request codes used internally for gallery and camera. */
private const val REQUEST_GALLERY = 101
private const val REQUEST_CAMERA = 100

// Intent extras.
private const val EXTRA_WIFI_MAP_TYPE =
    "wifi_map_type"
private const val EXTRA_WIFI_MAP = "wifi_map"
private const val EXTRA_SESSION_ID = "session_id"

private const val DIALOG_TAG_SELECT_FLOOR =
    "dialog_select_floor"

private const val DIALOG_TAG_UPLOAD_PHOTO =
    "dialog_upload_photo"
private const val EXTRA_IMAGE_FILE_URI = "image_file_info"
private const val DIALOG_TAG_WIFI_PERFORMANCE =
    "dialog_wifi_performance"

/**
 * Create intent to open WiFiMapDetailsActivity with specified wi-fi map.
 *
 * The wi-fi map can be read back with [Intent.getWiFiMap].
 */
fun newWiFiMapIntent(context: Context, wiFiMap: BaseWiFiMap): Intent {
  val intent =
      Intent(context, WiFiMapDetailsActivity::class.java)
  // The type is written first and separately so that getWiFiMap can pick the right concrete class
  // to read the parcelable back as.
  intent.putExtra(EXTRA_WIFI_MAP_TYPE, wiFiMap.type)
  // Each branch casts to the concrete type so the matching putExtra overload is used; a map whose
  // type does not match its class throws here.
  when (wiFiMap.type) {
    WiFiMapType.EDITABLE ->
        intent.putExtra(EXTRA_WIFI_MAP, wiFiMap as EditableWiFiMap)
    WiFiMapType.MEASURED ->
        intent.putExtra(EXTRA_WIFI_MAP, wiFiMap as MeasuredWiFiMap)
  }
  return intent
}

/**
 * Get the wi-fi map that was put into [this] Intent with [newWiFiMapIntent].
 */
private fun Intent.getWiFiMap(): BaseWiFiMap? {
  // Without a stored type the map cannot be read, so an intent not built by newWiFiMapIntent
  // yields null.
  val type = getWiFiMapType() ?: return null
  return when (type) {
    WiFiMapType.EDITABLE ->
        getParcelableExtra<EditableWiFiMap>(EXTRA_WIFI_MAP)
    WiFiMapType.MEASURED ->
        getParcelableExtra<MeasuredWiFiMap>(EXTRA_WIFI_MAP)
  }
}

/** Get the wi-fi map type that was put into [this] Intent. */
private fun Intent.getWiFiMapType(): WiFiMapType? {

  // Null when the extra is absent; a value of another type throws on the cast.
  return getSerializableExtra(EXTRA_WIFI_MAP_TYPE) as WiFiMapType?
}
