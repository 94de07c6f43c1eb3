package com.renteto.wifisdk.data.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Update

import com.renteto.wifisdk.data.db.entity.DbEntity

/**
 * An interface that holds the most commonly used methods so they
 * can be used across different DAOs.
 */
interface BaseDao<T : DbEntity> {

    /**
     * Inserts an object in the database.
     *
     * @param item The data layer object to be inserted.
     * @return The SQLite row ID.
     */
    @Insert(onConflict = REPLACE)
    fun insert(item: T): Long

    /**
     * Inserts one or more data layer objects in the database.
     *
     * @param items The data layer objects to be inserted.
     * @return List of inserted SQLite row IDs.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(vararg items: T): List<Long>

    /**
     * Updates an object in the database.
     *
     * @param item The data layer object to be updated.
     * @return The amount of updated items.
     */
    @Update(onConflict = REPLACE)
    fun update(item: T): Int

    /**
     * Updates one or more data layer objects in the database.
     *
     * @param items The data layer objects to be updated.
     * @return The amount of updated items.
     */
    @Update(onConflict = REPLACE)
    fun updateAll(vararg items: T): Int

    /**
     * Deletes an object in the database.
     *
     * @param item The data layer object to be deleted.
     * @return The amount of deleted items.
     */
    @Delete
    fun delete(item: T): Int

    /**
     * Deletes one or more data layer objects in the database.
     *
     * @param items The data layer objects to be deleted.
     * @return The amount of deleted items.
     */
    @Delete
    fun deleteAll(vararg items: T): Int
}
