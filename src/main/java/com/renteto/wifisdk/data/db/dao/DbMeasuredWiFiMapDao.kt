package com.renteto.wifisdk.data.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.renteto.wifisdk.data.db.entity.DbMeasuredWiFiMap
import com.renteto.wifisdk.logger.logDbWiFiMapFloorsCountUpdated

import io.reactivex.Flowable

/**
 * Represents a Data Access Object (DAO) implementation for storing WiFi maps
 * that have been measured in the database.
 */
@Dao
interface DbMeasuredWiFiMapDao : BaseDao<DbMeasuredWiFiMap> {

    //region Public operations

    /**
     * Retrieves the entity by its unique id.
     *
     * @param id The unique id of the entity.
     * @return The entity for a given id or null if not found.
     */
    @Query("SELECT * FROM measured_wifi_maps WHERE id == :id")
    fun getById(id: String): DbMeasuredWiFiMap?

    /**
     * Retrieves the entity by its unique id, and observes for database changes.
     *
     * @param id The unique id of the entity.
     * @return The entity for a given id or null if not found.
     */
    @Query("SELECT * FROM measured_wifi_maps WHERE id == :id")
    fun getByIdAsFlowable(id: String): Flowable<DbMeasuredWiFiMap?>

    /**
     * Retrieves all entities.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM measured_wifi_maps")
    fun getAll(): List<DbMeasuredWiFiMap>

    /**
     * Retrieves all entities and observers for database changes.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM measured_wifi_maps")
    fun getAllAsFlowable(): Flowable<List<DbMeasuredWiFiMap>>

    /**
     * Retrieves all entities sorted by the last updated date.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM measured_wifi_maps ORDER BY last_updated_timestamp DESC LIMIT :limit")
    fun getAllLastUpdatedAsFlowable(limit: Int): Flowable<List<DbMeasuredWiFiMap>>

    /**
     * Deletes an entity corresponding to the given id.
     *
     * @param id The unique id of the entity to be deleted.
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM measured_wifi_maps WHERE id == :id")
    fun deleteById(id: String): Int

    /**
     * Deletes all entities from the table.
     *
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM measured_wifi_maps")
    fun deleteAll(): Int

    /**
     * Works the same way as the editable map version: an unknown id is ignored, the count is not
     * clamped, and the read-then-write is not atomic, so overlapping calls can overwrite each
     * other.
     */
    fun updateFloorsCountBy(wiFiMapId: String, delta: Int) {
        getById(wiFiMapId)?.let { wiFiMap ->
            val updatedFloorsCount = wiFiMap.floorsCount + delta
            val updatedWiFiMap = wiFiMap.copy(floorsCount = updatedFloorsCount, lastUpdatedTimestamp = System.currentTimeMillis())
            // The floor count change is logged only when the row update reports at least one row.
            if (update(updatedWiFiMap) > 0) {
                logDbWiFiMapFloorsCountUpdated(wiFiMapId, updatedFloorsCount)
            }
        }
    }

    //endregion
}
