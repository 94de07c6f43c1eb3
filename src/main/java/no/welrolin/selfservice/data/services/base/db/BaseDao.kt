/*
 * Room generates these bodies: insert returns the new row ids, while update and delete return how
 * many rows matched by primary key.
 */
package no.welrolin.selfservice.data.services.base.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T : BaseEntity> {
    @Insert
    fun insert(item: T): Long

    @Insert
    fun insertAll(vararg items: T): List<Long>

    @Update
    fun update(item: T): Int

    @Update
    fun updateAll(vararg items: T): Int

    @Delete
    fun delete(item: T): Int

    @Delete
    fun deleteAll(vararg items: T): Int
}
