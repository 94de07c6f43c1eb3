/*
 * Room database over four entity tables, with DbTypeConverters applied to their columns. The
 * schema version comes from WIFI_SDK_DATABASE_VERSION, and each DAO is reached through an abstract
 * property that Room implements. The companion holds the schema upgrades.
 */
package com.renteto.wifisdk.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.renteto.wifisdk.data.db.converter.DbTypeConverters
import com.renteto.wifisdk.data.db.dao.DbEditableWiFiMapDao
import com.renteto.wifisdk.data.db.dao.DbMeasuredWiFiMapDao
import com.renteto.wifisdk.data.db.dao.DbSpeedTestResultDao
import com.renteto.wifisdk.data.db.dao.DbWiFiFloorMapDao
import com.renteto.wifisdk.data.db.entity.DbEditableWiFiMap
import com.renteto.wifisdk.data.db.entity.DbMeasuredWiFiMap
import com.renteto.wifisdk.data.db.entity.DbSpeedTestResult
import com.renteto.wifisdk.data.db.entity.DbWiFiFloorMap

@Database(entities = [
    DbEditableWiFiMap::class,
    DbMeasuredWiFiMap::class,
    DbWiFiFloorMap::class,
    DbSpeedTestResult::class],
    version = WIFI_SDK_DATABASE_VERSION)
@TypeConverters(DbTypeConverters::class)
abstract class WiFiSdkDatabase : RoomDatabase() {

    //region Public properties

    abstract val dbEditableWiFiMapDao: DbEditableWiFiMapDao

    abstract val dbMeasuredWiFiMapDao: DbMeasuredWiFiMapDao

    abstract val dbWiFiFloorMapDao: DbWiFiFloorMapDao

    abstract val dbSpeedTestResultDao: DbSpeedTestResultDao

    //endregion

    // region Companion object

    companion object {
        /**
         * The added REAL column is nullable, so rows that already exist read NULL after the
         * upgrade.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE speed_test_results ADD COLUMN target_speed_mbps REAL")
            }
        }

        /**
         * Adds a nullable TEXT column. Each migration's column must match Room's expectation for
         * the entity field, or schema validation fails once the upgrade is done.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE speed_test_results ADD COLUMN location TEXT")
            }
        }

        /**
         * Upgrades start at version 6 only. Each entry's end version must equal the next entry's
         * start, reaching WIFI_SDK_DATABASE_VERSION.
         */
        val MIGRATIONS = arrayOf(
            MIGRATION_6_7,
            MIGRATION_7_8
        )
    }

    //endregion
}
