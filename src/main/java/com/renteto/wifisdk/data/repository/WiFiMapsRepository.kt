/*
 * Stores and reads Wi-Fi maps of two kinds, editable and measured, each in its own DAO table, with
 * floors in a third table linked by map id. Reads return RxJava Flowables that query on the io
 * scheduler and turn rows into domain objects through the shared mapper. Writes are Singles or
 * Completables that run their work on subscription, also on io. Creating an editable map writes a
 * thumbnail file, then the map row, then its first floor row. Removing a map deletes its row, its
 * floor rows and its assets directory.
 */
package com.renteto.wifisdk.data.repository

import android.content.Context
import android.graphics.Bitmap
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.db.dao.DbEditableWiFiMapDao
import com.renteto.wifisdk.data.db.dao.DbMeasuredWiFiMapDao
import com.renteto.wifisdk.data.db.dao.DbWiFiFloorMapDao
import com.renteto.wifisdk.data.db.mapper.DbEntitiesMapper
import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.EditableWiFiMap
import com.renteto.wifisdk.data.domain.MeasuredWiFiMap
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.ext.deleteAllContent
import com.renteto.wifisdk.ext.getWiFiFloorMapThumbnailImageFile
import com.renteto.wifisdk.ext.getWiFiMapAssetsDir
import com.renteto.wifisdk.logger.logDbWiFiFloorMapInserted
import com.renteto.wifisdk.logger.logDbWiFiFloorMapsRemoved
import com.renteto.wifisdk.logger.logDbWiFiMapInserted
import com.renteto.wifisdk.logger.logDbWiFiMapRemoved
import com.renteto.wifisdk.logger.logSavedWiFiFloorMapThumbnailImage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.FileOutputStream
import java.util.Date

internal class WiFiMapsRepository(
    private val appContext: Context,
    private val dbEditableWiFiMapDao: DbEditableWiFiMapDao,
    private val dbMeasuredWiFiMapDao: DbMeasuredWiFiMapDao,
    private val dbWiFiFloorMapDao: DbWiFiFloorMapDao,
    private val dbEntitiesMapper: DbEntitiesMapper
) {

    /**
     * The type argument picks the DAO and the mapper method; both branches emit lists widened to
     * BaseWiFiMap.
     */
    fun getAllWiFiMapsFlowable(wiFiMapType: WiFiMapType): Flowable<List<BaseWiFiMap>> =
        when (wiFiMapType) {
            WiFiMapType.MEASURED -> dbMeasuredWiFiMapDao.getAllAsFlowable()
                .subscribeOn(Schedulers.io())
                .map {
                    dbEntitiesMapper.mapToMeasuredWiFiMaps(it)
                }
            WiFiMapType.EDITABLE -> dbEditableWiFiMapDao.getAllAsFlowable()
                .subscribeOn(Schedulers.io())
                .map {
                    dbEntitiesMapper.mapToEditableWiFiMaps(it)
                }
        }

    /**
     * Covers measured maps only; the limit and the sort order are applied by the DAO query.
     */
    fun getLastUpdatedMeasuredWiFiMapsFlowable(limit: Int): Flowable<List<MeasuredWiFiMap>> =
        dbMeasuredWiFiMapDao.getAllLastUpdatedAsFlowable(limit)
            .subscribeOn(Schedulers.io())
            .map {
                dbEntitiesMapper.mapToMeasuredWiFiMaps(it)
            }

    /**
     * The element type is nullable, so the mapper gets whatever the DAO emits for an id with no
     * row.
     */
    fun getWiFiMapFlowable(id: String, wiFiMapType: WiFiMapType): Flowable<BaseWiFiMap?> =
        when (wiFiMapType) {
            WiFiMapType.EDITABLE -> dbEditableWiFiMapDao.getByIdAsFlowable(id)
                .subscribeOn(Schedulers.io())
                .map {
                    dbEntitiesMapper.mapToEditableWiFiMap(it)
                }
            WiFiMapType.MEASURED -> dbMeasuredWiFiMapDao.getByIdAsFlowable(id)
                .subscribeOn(Schedulers.io())
                .map {
                    dbEntitiesMapper.mapToMeasuredWiFiMap(it)
                }
        }

    /**
     * Nothing runs until subscription; the thumbnail write or either insert can throw, and the
     * Single then emits that error.
     */
    fun createEditableWiFiMap(title: String): Single<EditableWiFiMap> =
        Single.fromCallable {
            val now = System.currentTimeMillis()
            // The map id is the creation time in milliseconds as text, so a time of 1234 gives the
            // id "1234".
            val wiFiMapId = now.toString()
            // The map id is passed both as map id and as floor id, which matches the first floor's
            // id below; the timestamp text is the last argument.
            val thumbnailImageFile = appContext.getWiFiFloorMapThumbnailImageFile(
                wiFiMapId,
                wiFiMapId,
                now.toString(),
            )
            val info = EditableWiFiMap(
                id = wiFiMapId,
                title = title,
                thumbnailImageFileName = thumbnailImageFile.absolutePath,
                createdDate = Date(now),
                lastUpdatedDate = Date(now),
                floorsCount = 1,
            )
            // The first floor shares the map's id, takes the localized floor word plus " 1" as its
            // title, is flagged as the first created floor and starts with default specs.
            val firstFloor = WiFiFloorMap(
                id = wiFiMapId,
                wiFiMapId = wiFiMapId,
                title = "${appContext.getString(R.string.wifi_sdk_floor)} 1",
                thumbnailImageFileName = thumbnailImageFile.absolutePath,
                createdDate = Date(now),
                lastUpdatedDate = Date(now),
                isFirstCreatedFloor = true,
                floorMapSpecs = WiFiFloorMapSpecs()
            )
            // A 1x1 PNG is written so the thumbnail path names an existing file before any row is
            // inserted; use closes the stream even when compress throws.
            FileOutputStream(thumbnailImageFile).use {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
                logSavedWiFiFloorMapThumbnailImage(firstFloor, thumbnailImageFile)
            }
            // The map row is inserted before its floor row; the returned row values are only
            // logged.
            val resultRow = dbEditableWiFiMapDao.insert(dbEntitiesMapper.mapToDbEditableWiFiMap(info))
            logDbWiFiMapInserted(info, resultRow)
            val resultFloorRow = dbWiFiFloorMapDao.insert(dbEntitiesMapper.mapToDbWiFiFloorMap(firstFloor))
            logDbWiFiFloorMapInserted(firstFloor.id, resultFloorRow)
            // Emits the in-memory object built above, not one read back from the database.
            info
        }.subscribeOn(Schedulers.io())

    fun removeWiFiMap(wiFiMap: BaseWiFiMap): Completable =
        Completable.fromAction {
            // The map's own type field picks the table to delete from.
            when (wiFiMap.type) {
                WiFiMapType.EDITABLE -> dbEditableWiFiMapDao.deleteById(wiFiMap.id)
                WiFiMapType.MEASURED -> dbMeasuredWiFiMapDao.deleteById(wiFiMap.id)
            }
            logDbWiFiMapRemoved(wiFiMap)
            // The floor delete returns a value that is passed straight to the log along with the
            // map.
            logDbWiFiFloorMapsRemoved(dbWiFiFloorMapDao.deleteAllByWiFiMapId(wiFiMap.id), wiFiMap)
            // Runs last, after both database deletes, and removes the directory itself as well as
            // its contents.
            appContext.getWiFiMapAssetsDir(wiFiMap.id).deleteAllContent(deleteItself = true)
        }.subscribeOn(Schedulers.io())

    fun renameWiFiMap(wiFiMap: BaseWiFiMap, newTitle: String): Single<BaseWiFiMap> =
        Single.fromCallable<BaseWiFiMap> {
            // The cast follows the type field, so a map whose type does not match its class
            // throws, and the Single emits that error.
            when (wiFiMap.type) {
                WiFiMapType.EDITABLE -> {
                    // Only the title and the last updated date change; the copy, not the argument,
                    // is written and emitted.
                    val updateWiFiMap = (wiFiMap as EditableWiFiMap).copy(
                        title = newTitle,
                        lastUpdatedDate = Date(System.currentTimeMillis())
                    )
                    dbEditableWiFiMapDao.update(dbEntitiesMapper.mapToDbEditableWiFiMap(updateWiFiMap))
                    updateWiFiMap
                }
                WiFiMapType.MEASURED -> {
                    val updateWiFiMap = (wiFiMap as MeasuredWiFiMap).copy(
                        title = newTitle,
                        lastUpdatedDate = Date(System.currentTimeMillis())
                    )
                    dbMeasuredWiFiMapDao.update(dbEntitiesMapper.mapToDbMeasuredWiFiMap(updateWiFiMap))
                    updateWiFiMap
                }
            }
        }.subscribeOn(Schedulers.io())

}
