package com.renteto.wifisdk.data.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.renteto.wifisdk.data.db.entity.DbSpeedTestResult

import io.reactivex.Flowable

/**
 * Represents a Data Access Object (DAO) implementation for storing completed
 * speed tests in the database.
 */
@Dao
interface DbSpeedTestResultDao : BaseDao<DbSpeedTestResult> {

    //region Public operations

    /**
     * Retrieves the entity by its unique id.
     *
     * @param id The unique id of the entity.
     * @return The entity for a given id or null if not found.
     */
    @Query("SELECT * FROM speed_test_results WHERE id == :id")
    fun getById(id: String): DbSpeedTestResult?

    /**
     * Retrieves the entity by its unique id, and observes for database changes.
     *
     * @param id The unique id of the entity.
     * @return The entity for a given id or null if not found.
     */
    @Query("SELECT * FROM speed_test_results WHERE id == :id")
    fun getByIdAsFlowable(id: String): Flowable<DbSpeedTestResult?>

    /**
     * Retrieves all entities.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM speed_test_results")
    fun getAll(): List<DbSpeedTestResult>

    /**
     * Retrieves all entities and observers for database changes.
     *
     * @return The entities.
     */
    @Query("SELECT * FROM speed_test_results")
    fun getAllAsFlowable(): Flowable<List<DbSpeedTestResult>>

    /**
     * Deletes an entity corresponding to the given id.
     *
     * @param id The unique id of the entity to be deleted.
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM speed_test_results WHERE id == :id")
    fun deleteById(id: String): Int

    /**
     * Deletes all entities from the table.
     *
     * @return The amount of deleted items.
     */
    @Query("DELETE FROM speed_test_results")
    fun deleteAll(): Int

    //endregion
}
