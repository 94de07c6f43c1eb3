/*
 * Lays out map and floor asset paths under the app's private files directory and adds logged
 * helpers to create or delete them. The image-file getters run the floor directory through
 * ensureDirectoryExists first, so the parent folder exists before a caller writes the file.
 */
package com.renteto.wifisdk.ext

import android.content.Context
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.logger.logDirCreated
import com.renteto.wifisdk.logger.logDirNotCreated
import com.renteto.wifisdk.logger.logDirNotExist
import com.renteto.wifisdk.logger.logFileDeleted
import com.renteto.wifisdk.logger.logFileNotDeleted
import com.renteto.wifisdk.logger.logNonDirExists
import java.io.File
import java.util.Date

const val ASSETS_DIR_NAME_WIFI_MAP = "wifi_sdk/map_%s"
/**
 * Nests the floor folder inside the map folder, so map id m1 with floor id f2 gives
 * wifi_sdk/map_m1/floor_f2.
 */
const val ASSETS_DIR_NAME_WIFI_FLOOR_MAP = "$ASSETS_DIR_NAME_WIFI_MAP/floor_%s"

const val FILE_NAME_WIFI_FLOOR_MAP_BG_IMAGE = "background_image"
const val FILE_NAME_WIFI_FLOOR_MAP_THUMBNAIL_IMAGE = "thumbnail_image_"

internal fun Context.getWiFiFloorMapBackgroundImageFile(wiFiFloorMap: WiFiFloorMap):File {
    return File(
        getWiFiFloorMapAssetsDir(wiFiFloorMap.wiFiMapId, wiFiFloorMap.id).ensureDirectoryExists(),
        FILE_NAME_WIFI_FLOOR_MAP_BG_IMAGE
    )
}

internal fun Context.getWiFiFloorMapThumbnailImageFile(floor: WiFiFloorMap, updatedLastUpdatedDate:Date): File {
    // The thumbnail name ends with the date's epoch milliseconds, so each new update date gets a
    // distinct file name.
    return getWiFiFloorMapThumbnailImageFile(floor.wiFiMapId, floor.id, updatedLastUpdatedDate.time.toString())
}

internal fun Context.getWiFiFloorMapThumbnailImageFile(wiFiMapId: String, wiFiFloorMapId: String, timestamp: String): File {
    return File(
        getWiFiFloorMapAssetsDir(wiFiMapId, wiFiFloorMapId).ensureDirectoryExists(),
        FILE_NAME_WIFI_FLOOR_MAP_THUMBNAIL_IMAGE + timestamp
    )
}

internal fun Context.getWiFiFloorMapAssetsDir(wiFiFloorMap: WiFiFloorMap): File {
    return getWiFiFloorMapAssetsDir(wiFiFloorMap.wiFiMapId, wiFiFloorMap.id)
}

internal fun Context.getWiFiFloorMapAssetsDir(mapId: String, floorMapId: String): File {
    return File(filesDir, String.format(ASSETS_DIR_NAME_WIFI_FLOOR_MAP, mapId, floorMapId))
}

internal fun Context.getWiFiMapAssetsDir(
    mapId: String
): File {
    return File(filesDir, String.format(ASSETS_DIR_NAME_WIFI_MAP, mapId))
}

/**
 * returns this existing directory or creates it if needed
 */
internal fun File.ensureDirectoryExists(): File {
    if (exists()) {
        if (!isDirectory) {
            logNonDirExists(this)
            deleteFile()
        }
    } else {
        logDirNotExist(this)
        // mkdirs also creates missing parent folders; a false result is only logged, not thrown,
        // and the path is still returned.
        if (mkdirs()) logDirCreated(this)
        else logDirNotCreated(this)
    }

    return this
}


/**
 * Logs if file was deleted or not
 */
internal fun File.deleteFile() {
    if (delete()) logFileDeleted(absolutePath, isDirectory)
    else logFileNotDeleted(absolutePath, isDirectory)
}

/**
 * Delete all files in this directory
 * @param deleteItself: also delete this directory, default false
 */
internal fun File.deleteAllContent(deleteItself: Boolean = false) {
    if (!isDirectory) {
        if (deleteItself && this.delete())
            logFileDeleted(absolutePath, false)
        return
    }
    // listFiles returns null when the directory can't be read, which ends the call without
    // deleting anything.
    val files = listFiles() ?: return

    files.forEach {
        if (it.isDirectory)
            // Subdirectories are emptied recursively and then removed, since File.delete fails on
            // a non-empty directory.
            it.deleteAllContent(deleteItself = true)
        else if (it.delete())
            logFileDeleted(it.absolutePath, false)
    }

    if (!deleteItself)
        return

    // Runs last, after the children are gone, so the now-empty directory can be deleted.
    if (delete())
        logFileDeleted(absolutePath, true)
}
