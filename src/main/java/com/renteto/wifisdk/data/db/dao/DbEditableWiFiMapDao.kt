package com.renteto.wifisdk.data.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.renteto.wifisdk.data.db.entity.DbEditableWiFiMap
import com.renteto.wifisdk.logger.logDbWiFiMapFloorsCountUpdated
import com.renteto.wifisdk.logger.logDbWiFiMapThumbnailImageUpdated

import io.reactivex.Flowable

/**
 * Represents a Data Access Object (DAO) implementation
 * for storing editable WiFi maps in the database.
 */
@Dao
interface DbEditableWiFiMapDao : BaseDao<DbEditableWiFiMap> {

    //region Public operations

    /**
     * Retrieves the entity by its unique id.
     *
     * @param id The unique id of the entity.
     * @return The entity for a given id or null if not found.
     */
    @Query("SELECT * FROM editable_wifi_maps WHERE id == :id")
    fun getById(id: String): DbEditableWiFiMap?

    /**
     * Retrieves the entity by its unique id and observers for database changes.
     *
     * @param id The unique id of the entity.
     * @return The entity for a given id or null if not found.
     */
    @Query("SELECT * FROM editable_wifi_maps WHERE id == :id")
    fun getByIdAsFlowable(id: String): Flowable<DbEditableWiFiMap?>

    /**
     * Retrieves all entities.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM editable_wifi_maps")
    fun getAll(): List<DbEditableWiFiMap>

    /**
     * Retrieves all entities and observers for database changes.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM editable_wifi_maps")
    fun getAllAsFlowable(): Flowable<List<DbEditableWiFiMap>>

    /**
     * Retrieves all entities sorted by the last updated date.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM editable_wifi_maps ORDER BY last_updated_timestamp DESC LIMIT :limit")
    fun getAllLastUpdatedAsFlowable(limit: Int): Flowable<List<DbEditableWiFiMap>>

    /**
     * Deletes the entity corresponding to the given id.
     *
     * @param id The unique Id of the entity to be deleted.
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM editable_wifi_maps WHERE id == :id")
    fun deleteById(id: String): Int

    /**
     * Deletes all entities from the table.
     *
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM editable_wifi_maps")
    fun deleteAll(): Int

    /**
     * Also refreshes lastUpdated, so the map moves to the front of getAllLastUpdatedAsFlowable.
     */
    fun updateThumbnailImageFileName(wiFiMapId: String, updatedThumbnailImageFileName: String) {
        // An unknown id does nothing: no update and no log.
        getById(wiFiMapId)?.let { wiFiMap ->
            val updatedWiFiMap = wiFiMap.copy(thumbnailImageFileName = updatedThumbnailImageFileName, lastUpdatedTimestamp = System.currentTimeMillis())
            // Logging happens only when a row was actually changed.
            if (update(updatedWiFiMap) > 0) {
                logDbWiFiMapThumbnailImageUpdated(wiFiMapId, updatedThumbnailImageFileName)
            }
        }
    }

    /**
     * Read and write are separate statements, so concurrent calls can lose an increment. Delta may
     * be negative, and the result is not clamped; a count of 1 with delta -2 stores -1.
     */
    fun updateFloorsCountBy(wiFiMapId: String, delta: Int) {
        getById(wiFiMapId)?.let { wiFiMap ->
            val updatedFloorsCount = wiFiMap.floorsCount + delta
            // lastUpdated is set to the current time in milliseconds, which changes the map's
            // position in the last-updated ordering.
            val updatedWiFiMap = wiFiMap.copy(floorsCount = updatedFloorsCount, lastUpdatedTimestamp = System.currentTimeMillis())
            if (update(updatedWiFiMap) > 0) {
                logDbWiFiMapFloorsCountUpdated(wiFiMapId, updatedFloorsCount)
            }
        }
    }

    //endregion
}
