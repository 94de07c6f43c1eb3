package com.renteto.wifisdk.data.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.renteto.wifisdk.data.db.entity.DbWiFiFloorMap

import io.reactivex.Flowable

/**
 * Represents a Data Access Object (DAO) implementation
 * for storing WiFi maps of floors in the database.
 */
@Dao
interface DbWiFiFloorMapDao : BaseDao<DbWiFiFloorMap> {

    //region Public operations

    /**
     * Retrieves the entity by its unique id.
     *
     * @param id The unique id of the entity.
     * @return The entity for a given id or null if not found.
     */
    @Query("SELECT * FROM wifi_floor_maps WHERE id == :id")
    fun getById(id: String): DbWiFiFloorMap?

    /**
     * Retrieves all entities corresponding to the given WiFi map id.
     *
     * @param wiFiMapId The ID of the WiFi map for which to return entities.
     * @return The entities.
     */
    @Query("SELECT * FROM wifi_floor_maps WHERE wifi_map_id == :wiFiMapId")
    fun getAllByWiFiMapId(wiFiMapId: String): List<DbWiFiFloorMap>

    /**
     * Retrieves all entities corresponding to the given WiFi map id and observes for changes.
     *
     * @param wiFiMapId The ID of the WiFi map for which to return entities.
     * @return The entities.
     */
    @Query("SELECT * FROM wifi_floor_maps WHERE wifi_map_id == :wiFiMapId")
    fun getAllByWiFiMapIdAsFlowable(wiFiMapId: String): Flowable<List<DbWiFiFloorMap>>

    /**
     * Retrieves all entities.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM wifi_floor_maps")
    fun getAll(): List<DbWiFiFloorMap>

    /**
     * Retrieves all entities and observers for database changes.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM wifi_floor_maps")
    fun getAllAsFlowable(): Flowable<List<DbWiFiFloorMap>>

    /**
     * Deletes an entity corresponding to the given id.
     *
     * @param id The unique id of the entity to be deleted.
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM wifi_floor_maps WHERE id == :id")
    fun deleteById(id: String): Int

    /**
     * Deletes all entities corresponding to the given WiFi map id.
     *
     * @param wiFiMapId The ID of the WiFi map for which to return entities.
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM wifi_floor_maps WHERE wifi_map_id == :wiFiMapId")
    fun deleteAllByWiFiMapId(wiFiMapId: String): Int

    /**
     * Deletes all entities from the table.
     *
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM wifi_floor_maps")
    fun deleteAll(): Int

    /**
     * Counts the amount of entities corresponding to the given WiFi map id.
     *
     * @param wiFiMapId The ID of the WiFi map for which to return entities.
     * @return The amount of entities.
     */
    @Query("SELECT COUNT(*) FROM wifi_floor_maps WHERE wifi_map_id == :wiFiMapId")
    fun countByWiFiMapId(wiFiMapId: String): Int

    /**
     * Retrieves the first created entity corresponding to the given WiFi map id.
     *
     * @param wiFiMapId The ID of the WiFi map for which to return entities.
     * @return The entity for a given id or null if not found.
     */
    @Query("SELECT * FROM wifi_floor_maps WHERE wifi_map_id == :wiFiMapId ORDER BY created_timestamp ASC LIMIT 1")
    fun getFirstCreatedDateByWiFiMapId(wiFiMapId: String): DbWiFiFloorMap?

    //endregion
}
