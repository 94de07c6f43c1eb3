/*
 * Manages the floor maps of a Wi-Fi map, keeping database rows reached through the DAOs in step
 * with PNG thumbnail files on disk. Domain WiFiFloorMap objects go through dbEntitiesMapper on
 * their way into and out of the DB entities. Every public method returns an RxJava type whose work
 * is deferred until subscription and then runs on the IO scheduler. Each write touches three
 * things together: the floor row, the parent editable map's floor count or thumbnail, and the
 * floor's files. The floor flagged isFirstCreatedFloor supplies the parent map's thumbnail, and
 * the remove and update paths carry that link forward.
 */
package com.renteto.wifisdk.data.repository

import android.content.Context
import android.graphics.Bitmap
import com.renteto.wifisdk.data.db.dao.DbEditableWiFiMapDao
import com.renteto.wifisdk.data.db.dao.DbMeasuredWiFiMapDao
import com.renteto.wifisdk.data.db.dao.DbWiFiFloorMapDao
import com.renteto.wifisdk.data.db.entity.DbWiFiFloorMap
import com.renteto.wifisdk.data.db.entity.convertToMeasured
import com.renteto.wifisdk.data.db.mapper.DbEntitiesMapper
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.ext.deleteAllContent
import com.renteto.wifisdk.ext.deleteFile
import com.renteto.wifisdk.ext.getWiFiFloorMapAssetsDir
import com.renteto.wifisdk.ext.getWiFiFloorMapThumbnailImageFile
import com.renteto.wifisdk.ext.getWiFiMapAssetsDir
import com.renteto.wifisdk.logger.logDbUpdatedWiFiFloorMap
import com.renteto.wifisdk.logger.logDbWiFiFloorMapInserted
import com.renteto.wifisdk.logger.logDbWiFiFloorMapRemoved
import com.renteto.wifisdk.logger.logDbWiFiMapInserted
import com.renteto.wifisdk.logger.logSavedWiFiFloorMapThumbnailImage
import com.renteto.wifisdk.logger.logDbClearedWiFiFloorMapMeasurements
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.Date

internal class WiFiFloorMapsRepository(
    private val appContext: Context,
    private val dbEditableWiFiMapDao: DbEditableWiFiMapDao,
    private val dbMeasuredWiFiMapDao: DbMeasuredWiFiMapDao,
    private val dbWiFiFloorMapDao: DbWiFiFloorMapDao,
    private val dbEntitiesMapper: DbEntitiesMapper
) {
    /**
     * Subscribes to the DAO stream on the IO scheduler and maps each emitted entity list to domain
     * objects on the computation scheduler, so callers get a fresh mapped list per DAO emission.
     */
    fun getAllWiFiFloorMaps(
        wiFiMapId: String
    ): Flowable<List<WiFiFloorMap>> {
        return dbWiFiFloorMapDao.getAllByWiFiMapIdAsFlowable(wiFiMapId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { dbEntitiesMapper.mapToWiFiFloorMaps(it) }
    }

    fun createWiFiFloorMap(
        title: String,
        wiFiMapId: String
    ): Single<WiFiFloorMap> {
        return Single.fromCallable {
            // A single timestamp serves as both the floor id and the thumbnail timestamp. For
            // example, now = 1234 gives the id "1234", and "1234" is also passed as the file
            // timestamp.
            val now = System.currentTimeMillis()

            val wiFiFloorMapId = now.toString()
            // The thumbnail path is derived from the map id, floor id and timestamp. It is
            // resolved before the domain object is built because the object stores the absolute
            // path.
            val wiFiFloorMapThumbnailImageFile = appContext.getWiFiFloorMapThumbnailImageFile(
                wiFiMapId = wiFiMapId,
                wiFiFloorMapId = wiFiFloorMapId,
                timestamp = now.toString()
            )
            val wiFiFloorMapThumbnailFilename = wiFiFloorMapThumbnailImageFile.absolutePath

            // Floors created here are never flagged as first created and start with default, empty
            // specs.
            val wiFiFloorMap = WiFiFloorMap(
                id = wiFiFloorMapId,
                wiFiMapId = wiFiMapId,
                title = title,
                thumbnailImageFileName = wiFiFloorMapThumbnailFilename,
                createdDate = Date(now),
                lastUpdatedDate = Date(now),
                isFirstCreatedFloor = false,
                floorMapSpecs = WiFiFloorMapSpecs()
            )

            // For the creation of an empty floor, save a placeholder thumbnail image
            // (a 1x1 transparent image).
            FileOutputStream(wiFiFloorMapThumbnailImageFile).use { outputStream ->
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                // Logging runs inside use, before the stream is closed.
                logSavedWiFiFloorMapThumbnailImage(wiFiFloorMap, wiFiFloorMapThumbnailImageFile)
            }

            // The insert's returned row id is used only for logging.
            val rowId = dbWiFiFloorMapDao.insert(dbEntitiesMapper.mapToDbWiFiFloorMap(wiFiFloorMap))
            logDbWiFiFloorMapInserted(wiFiFloorMap.id, rowId)

            // Increments the parent map's stored floor count by one so it tracks the number of
            // inserted floor rows.
            dbEditableWiFiMapDao.updateFloorsCountBy(wiFiMapId, 1)

            wiFiFloorMap
        }.subscribeOn(Schedulers.io())
    }

    fun removeWiFiFloorMap(
        wiFiFloorMap: WiFiFloorMap
    ): Single<WiFiFloorMap> {
        return Single.fromCallable {
            // The row is deleted before the lookup further down, so that lookup runs only against
            // the remaining floors of the map.
            dbWiFiFloorMapDao.deleteById(wiFiFloorMap.id)

            logDbWiFiFloorMapRemoved(wiFiFloorMap)

            // Decrement the wi-fi map's floor sets number and update the thumbnail image filename
            // if the first (default) floor set was removed.
            dbEditableWiFiMapDao.updateFloorsCountBy(wiFiFloorMap.wiFiMapId, -1)

            // Delete all the associated assets with this floor.
            appContext.getWiFiFloorMapAssetsDir(wiFiFloorMap).deleteAllContent(true)

            // Only removal of the flagged floor reassigns the flag. The remaining floor returned
            // by getFirstCreatedDateByWiFiMapId gets the flag, and the parent map's thumbnail
            // filename is pointed at that floor's existing thumbnail. When no floor remains, the
            // parent map's thumbnail filename is left unchanged.
            if (wiFiFloorMap.isFirstCreatedFloor) {
                val nearestFloorMap = dbWiFiFloorMapDao.getFirstCreatedDateByWiFiMapId(wiFiFloorMap.wiFiMapId)
                if (nearestFloorMap != null) {
                    val nearestFloorMapUpdated = nearestFloorMap.copy(isFirstCreatedFloor = true)
                    dbWiFiFloorMapDao.update(nearestFloorMapUpdated)
                    dbEditableWiFiMapDao.updateThumbnailImageFileName(
                        wiFiMapId = wiFiFloorMap.wiFiMapId,
                        updatedThumbnailImageFileName = nearestFloorMapUpdated.thumbnailImageFileName
                    )
                }
            }

            // Emits the removed floor as passed in, not a reloaded copy.
            wiFiFloorMap
        }.subscribeOn(Schedulers.io())
    }

    fun renameWiFiFloorMap(
        wiFiFloorMap: WiFiFloorMap,
        newTitle: String
    ): Single<WiFiFloorMap> {
        return Single.fromCallable {
            // Only the title and last-updated date change; the thumbnail path and specs are kept.
            // Callers should use the emitted copy rather than the argument.
            val updatedWiFiFloorMap = wiFiFloorMap.copy(
                title = newTitle,
                lastUpdatedDate = Date(System.currentTimeMillis())
            )
            dbWiFiFloorMapDao.update(dbEntitiesMapper.mapToDbWiFiFloorMap(updatedWiFiFloorMap))

            updatedWiFiFloorMap
        }.subscribeOn(Schedulers.io())
    }

    fun updateEditableWiFiFloorMap(
        wiFiFloorMap: WiFiFloorMap,
        wiFiFloorMapSpecs: WiFiFloorMapSpecs,
        thumbnailImage: Bitmap
    ): Completable {
        return Completable.fromAction {
            // Delete the previous thumbnail image associated with this floor map.
            File(wiFiFloorMap.thumbnailImageFileName).deleteFile()

            // One Date value feeds the file name, the floor's lastUpdatedDate and the parent map's
            // lastUpdatedTimestamp, so all three agree.
            val now = Date(System.currentTimeMillis())

            val wiFiFloorMapThumbnailImageFile = appContext.getWiFiFloorMapThumbnailImageFile(
                floor = wiFiFloorMap,
                now
            )

            // here we can store the thumbnail image
            FileOutputStream(wiFiFloorMapThumbnailImageFile).use { outputStream ->
                thumbnailImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                logSavedWiFiFloorMapThumbnailImage(wiFiFloorMap, wiFiFloorMapThumbnailImageFile)
            }

            val newWiFiFloorMapThumbnailFilename = wiFiFloorMapThumbnailImageFile.absolutePath

            val updatedWiFiFloorMap = wiFiFloorMap.copy(
                thumbnailImageFileName = newWiFiFloorMapThumbnailFilename,
                lastUpdatedDate = now,
                floorMapSpecs = wiFiFloorMapSpecs
            )

            // The row is written only after the new file exists, so the stored path refers to a
            // written file.
            dbWiFiFloorMapDao.update(dbEntitiesMapper.mapToDbWiFiFloorMap(updatedWiFiFloorMap))

            // Logs the floor as it was before the update.
            logDbUpdatedWiFiFloorMap(wiFiFloorMap)

            // If the updated floor map is the default (first created floor map) then update the WiFi map's thumbnail images:
            if (wiFiFloorMap.isFirstCreatedFloor) {
                // For the flagged floor, the parent map's previous thumbnail file is deleted and
                // the map then shares the floor's new thumbnail file by absolute path. If getById
                // returns null, the parent map is left untouched.
                dbEditableWiFiMapDao.getById(wiFiFloorMap.wiFiMapId)?.let { editableWiFiMap ->
                    // delete previous one and use the new one from now on
                    File(editableWiFiMap.thumbnailImageFileName).deleteFile()
                    val editableWiFiMapUpdated = editableWiFiMap.copy(
                        thumbnailImageFileName = wiFiFloorMapThumbnailImageFile.absolutePath,
                        lastUpdatedTimestamp = now.time
                    )
                    dbEditableWiFiMapDao.update(editableWiFiMapUpdated)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    fun createMeasuredWiFiMap(
        measuredWiFiMapId: String,
        editableWiFiMapId: String,
        /**
         * Thumbnail images, keyed by the wi-fi floor map id they belong to.
         */
        measuredThumbnailImages: Map<String, Bitmap>
    ): Completable {
        // Builds a measured snapshot of an editable map. Any previous measured map with the same
        // id is wiped first, including its floor rows, its map row and its asset directory, so
        // repeated calls replace the snapshot rather than adding to it. If the editable map is
        // missing, only the wipe takes effect.
        return Completable.fromAction {
            // Clean up prior to creating the measured WiFi map
            dbWiFiFloorMapDao.deleteAllByWiFiMapId(measuredWiFiMapId)
            dbMeasuredWiFiMapDao.deleteById(measuredWiFiMapId)
            appContext.getWiFiMapAssetsDir(measuredWiFiMapId).deleteAllContent(true)

            // Fetch the editable WiFi map and then create a measured WiFi map based on the
            // editable WiFi map along with its floor sets. Also copy over all the editable WiFi
            // map floor set thumbnails into the measured WiFi map.
            val editableWiFiMap = dbEditableWiFiMapDao.getById(editableWiFiMapId)
            if (editableWiFiMap != null) {
                val now = System.currentTimeMillis()
                // Only floors whose deserialized specs report measurement points are copied;
                // floors without them are dropped from the snapshot.
                val wiFiFloorMaps = dbWiFiFloorMapDao.getAllByWiFiMapId(editableWiFiMapId).filter {
                    dbEntitiesMapper.deserializeWiFiFloorMapSpecs(it.serializedFloorMapSpecs).hasMeasurementPoints
                }
                val measuredWiFiFloorMaps = mutableListOf<DbWiFiFloorMap>()

                for (wiFiFloorMap in wiFiFloorMaps) {
                    // Prefixing with the measured map id keeps the copied ids distinct from the
                    // editable ones. For example, measured map "m1" and floor "1234" give
                    // "m1_1234".
                    val newWiFiFloorMapId = "${measuredWiFiMapId}_${wiFiFloorMap.id}"
                    // Every copy uses the same timestamp; the file paths still differ because each
                    // contains its own floor id.
                    val wiFiFloorMapThumbnailImageFile = appContext.getWiFiFloorMapThumbnailImageFile(
                        wiFiMapId = measuredWiFiMapId,
                        wiFiFloorMapId = newWiFiFloorMapId,
                        timestamp = now.toString()
                    )
                    val wiFiFloorMapThumbnailFilename = wiFiFloorMapThumbnailImageFile.absolutePath
                    // create the copies of every measured floor map and save it in the db
                    val measuredWiFiFloorMap = wiFiFloorMap.convertToMeasured(
                        measuredWiFiFloorMapId = newWiFiFloorMapId,
                        measuredWiFiMapId = measuredWiFiMapId,
                        thumbnailImageFileName = wiFiFloorMapThumbnailFilename,
                        isFirstCreatedFloor = false
                    )
                    val rowId = dbWiFiFloorMapDao.insert(measuredWiFiFloorMap)
                    logDbWiFiFloorMapInserted(measuredWiFiFloorMap.id, rowId)
                    measuredWiFiFloorMaps.add(measuredWiFiFloorMap)

                    // and copy the thumbnail image files
                    val bitmap = measuredThumbnailImages[wiFiFloorMap.id]
                    if (bitmap != null) {
                        FileOutputStream(wiFiFloorMapThumbnailImageFile).use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        }
                    } else {
                        // copy over the thumbnail file as we do not have a new one
                        File(wiFiFloorMap.thumbnailImageFileName).copyTo(wiFiFloorMapThumbnailImageFile, overwrite = true)
                    }
                }

                // The copy with the smallest createdTimestamp gets the flag. The list holds the
                // unflagged copies, so the flagged version is written with a separate update.
                val firstCreatedMeasuredFloorMap = measuredWiFiFloorMaps.minByOrNull { it.createdTimestamp }
                var thumbnailFileNameCopy: String? = null
                if (firstCreatedMeasuredFloorMap != null) {
                    val firstCreatedMeasuredFloorMapUpdated = firstCreatedMeasuredFloorMap.copy(isFirstCreatedFloor = true)
                    dbWiFiFloorMapDao.update(firstCreatedMeasuredFloorMapUpdated)
                    thumbnailFileNameCopy = firstCreatedMeasuredFloorMapUpdated.thumbnailImageFileName
                }

                // With no copied floors, the measured map gets an empty thumbnail filename and a
                // floor count of 0. Otherwise the count is the number of copied floors, not the
                // editable map's count.
                val measuredWiFiMap = editableWiFiMap.convertToMeasured(
                    measuredWiFiMapId = measuredWiFiMapId,
                    thumbnailImageFileName = thumbnailFileNameCopy ?: "",
                    floorsCount = measuredWiFiFloorMaps.size
                )
                val rowId = dbMeasuredWiFiMapDao.insert(measuredWiFiMap)
                logDbWiFiMapInserted(measuredWiFiMap, rowId)
            }
        }.subscribeOn(Schedulers.io())
    }

    fun clearWiFiFloorMapMeasurements(
        wiFiMapId: String
    ): Completable {
        return Completable.fromAction {
            // Works for whichever map id is given, loading its floors directly from the DAO.
            val wiFiFloorMaps = dbWiFiFloorMapDao.getAllByWiFiMapId(wiFiMapId)
            for (wiFiFloorMap in wiFiFloorMaps) {
                val wiFiFloorMapDomain = dbEntitiesMapper.mapToWiFiFloorMap(wiFiFloorMap)
                // Floors without measurement points or routers are skipped, so they keep their row
                // and are not logged. Affected floors are rewritten with those items removed; the
                // other specs and lastUpdatedDate stay as they were.
                if (wiFiFloorMapDomain.floorMapSpecs.hasMeasurementPointsOrRouter) {
                    val floorMapSpecsUpdated = wiFiFloorMapDomain.floorMapSpecs.excludeMeasurementPointsAndRouters()
                    val wiFiFloorMapUpdated = wiFiFloorMapDomain.copy(floorMapSpecs = floorMapSpecsUpdated)
                    dbWiFiFloorMapDao.update(dbEntitiesMapper.mapToDbWiFiFloorMap(wiFiFloorMapUpdated))

                    logDbClearedWiFiFloorMapMeasurements(wiFiFloorMapDomain)
                }
            }
        }.subscribeOn(Schedulers.io())
    }
}
