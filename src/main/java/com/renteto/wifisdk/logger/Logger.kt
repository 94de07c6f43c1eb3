/*
 * Debug logging helpers for the SDK. Each function formats a fixed message about a database,
 * editor, graph or file event and passes it to logD. logD writes to Logcat under one tag, and only
 * while WiFiSdk.isDebug is true. Messages carry a bracketed prefix such as [DB] or [Editor] so
 * related entries can be filtered, and map entries show id, title and type. Callers need no debug
 * check of their own, but each message string is still built before logD checks the flag.
 */
package com.renteto.wifisdk.logger

import android.net.Uri
import android.util.Log
import com.renteto.wifisdk.WiFiSdk
import com.renteto.wifisdk.data.db.entity.DbMeasuredWiFiMap
import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.data.domain.WiFiMapType
import java.io.File

/**
 * Every message written through logD uses this one Logcat tag.
 */
private const val TAG = "Wi-Fi SDK"

/**
 * This is the single gate for every message here. The flag is read on each call, so toggling it
 * changes later logs at once.
 */
fun logD(message: String) {
    if (WiFiSdk.isDebug) {
        Log.d(TAG, message)
    }
}

// SDK
internal fun logWiFiSdkInitialized() {
    logD("Wi-Fi Android SDK initialized")
}

// =============================================================================================
// DB logs
// =============================================================================================

internal fun logDbWiFiMapInserted(wiFiMap: BaseWiFiMap, rowId: Long) {
    // Title and type are read from the domain map, and rowId is logged exactly as the caller
    // passes it.
    logD("[DB] WiFi Map #${wiFiMap.id} [${wiFiMap.title}] [${wiFiMap.type}] inserted | Row ID: $rowId")
}

/**
 * Overload for the database entity that writes the type as MEASURED instead of reading it from the
 * object.
 */
internal fun logDbWiFiMapInserted(wiFiMap: DbMeasuredWiFiMap, rowId: Long) {
    logD("[DB] WiFi Map #${wiFiMap.id} [${wiFiMap.title}] [${WiFiMapType.MEASURED}] inserted | Row ID: $rowId")
}

internal fun logDbWiFiMapRemoved(wiFiMap: BaseWiFiMap) {
    logD("[DB] WiFi Map #${wiFiMap.id} [${wiFiMap.title}] [${wiFiMap.type}] removed")
}

internal fun logDbWiFiMapFloorsCountUpdated(wiFiMapId: String, floorsCount: Int) {
    logD("[DB] WiFi Map #$wiFiMapId | Updated floors count: $floorsCount")
}

internal fun logDbWiFiMapThumbnailImageUpdated(wiFiMapId: String, thumbnailImageFileName: String) {
    logD("[DB] WiFi Map #$wiFiMapId | Updated thumbnail image file: $thumbnailImageFileName")
}

internal fun logDbSpeedTestResultInserted(id: String, rowId: Long) {
    logD("[DB] Speed Test Result #$id inserted | Row ID: $rowId")
}

internal fun logDbSpeedTestResultRemoved(id: String) {
    logD("[DB] Speed Test Result #$id removed")
}

// =============================================================================================
// Graph logs
// =============================================================================================

/**
 * Logs values, applied to Internet Speed Arc graph.
 */
internal fun logInternetSpeedArcSetData(min: Int, max: Int, current: Float) {
    // Values are printed as min/current/max, not in parameter order; for example, min 0, max 100
    // and current 42.5 log as 0/42.5/100.
    logD("Updated Internet Speed Arc graph data: $min/$current/$max (min/current/max)")
}

// =============================================================================================
// WiFi Floor Map logs (DB)
// =============================================================================================

internal fun logDbWiFiFloorMapInserted(id: String, rowId: Long) {
    logD("[DB] WiFi Floor Map #$id inserted | Row ID: $rowId")
}

internal fun logDbWiFiFloorMapRemoved(wiFiFloorMap: WiFiFloorMap) {
    logD("[DB] WiFi Floor Map #${wiFiFloorMap.id} [${wiFiFloorMap.title}] removed")
}

internal fun logDbWiFiFloorMapsRemoved(removedFloorMapsCount: Int, wiFiMap: BaseWiFiMap) {
    // The count is logged as given, so a count of zero still produces a message.
    logD("[DB] $removedFloorMapsCount WiFi Floor Maps removed for WiFi map #${wiFiMap.id} [${wiFiMap.title}] [${wiFiMap.type}]")
}

// =============================================================================================
// Editor logs
// =============================================================================================

internal fun logWiFiMapEditorAddedChange(changeDesc: String) {
    // changeDesc is logged verbatim; the three editor-change functions differ only in their verb.
    logD("[Editor] Added new change: $changeDesc")
}

internal fun logWiFiMapEditorDeletedChange(changeDesc: String) {
    logD("[Editor] Deleted change: $changeDesc")
}

internal fun logWiFiMapEditorSelectedChange(changeDesc: String) {
    logD("[Editor] Selected change: $changeDesc")
}

// =============================================================================================
// Files and directories logs
// =============================================================================================

internal fun logDirNotExist(file: File) {
    // The directory helpers print the absolute path, so a relative File still shows its full
    // location.
    logD("Directory not exist: ${file.absolutePath}")
}

internal fun logNonDirExists(file: File) {
    logD("Non-directory exist: ${file.absolutePath}")
}

internal fun logDirCreated(file: File) {
    logD("Directory created: ${file.absolutePath}")
}

internal fun logDirNotCreated(file: File) {
    logD("Directory wasn't created: ${file.absolutePath}")
}

internal fun logImageFileUri(uri: Uri?) {
    logD("Image file URI: $uri")
}

internal fun logFileDeleted(filePath: String, isDirectory: Boolean) {
    // The isDirectory flag only picks the wording; the path is printed as given.
    logD(if (isDirectory) "Directory deleted: $filePath" else "File deleted: $filePath")
}

internal fun logFileNotDeleted(filePath: String, isDirectory: Boolean) {
    logD(if (isDirectory) "Directory wasn't deleted: $filePath" else "File wasn't deleted: $filePath")
}

// =============================================================================================
// WiFi Floor Map Editor
// =============================================================================================

internal fun logSavedWiFiFloorMapThumbnailImage(wiFiFloorMap: WiFiFloorMap, file: File) {
    logD("[Editor] Saved WiFi Floor Map #${wiFiFloorMap.wiFiMapId} [${wiFiFloorMap.title}] thumbnail image: ${file.absolutePath}")
}

internal fun logDbUpdatedWiFiFloorMap(wiFiFloorMap: WiFiFloorMap) {
    logD("[DB] Updated WiFi Floor Map #${wiFiFloorMap.wiFiMapId} [${wiFiFloorMap.title}]")
}

internal fun logSetFloorMapFromSpecs(specs: WiFiFloorMapSpecs) {
    // Only the number of components in the specs is logged, not their contents.
    logD("[Editor] Setting floor map from specs. Components count: ${specs.components.size}")
}

internal fun logEditorUpdatedWiFiFloorMaps(wiFiMap: BaseWiFiMap) {
    // floorsCount is read when this is called, so it shows whatever value the caller has already
    // set on the map.
    logD("[Editor] Updated floor maps for WiFi Map #${wiFiMap.id} [${wiFiMap.title}]. Floors count: ${wiFiMap.floorsCount}")
}

internal fun logDbClearedWiFiFloorMapMeasurements(wiFiFloorMap: WiFiFloorMap) {
    logD("[DB] Cleared measurements for WiFi Floor Map #${wiFiFloorMap.id} [${wiFiFloorMap.title}]")
}
