/*
 * Builds and holds the SDK's shared Gson instance, services, repositories and Room database, all
 * from one Application and config. Gson, the navigator service and the details service are made
 * when the object is built. Everything else is made on first access through lazy delegates, so the
 * database is only built once a repository, or a service that needs one, is first asked for; after
 * that the same instance is reused.
 */
package com.renteto.wifisdk.di

import android.app.Application

import androidx.room.Room

import com.renteto.wifisdk.WiFiSdkConfig
import com.renteto.wifisdk.data.db.WiFiSdkDatabase
import com.renteto.wifisdk.data.db.dao.DbEditableWiFiMapDao
import com.renteto.wifisdk.data.db.dao.DbMeasuredWiFiMapDao
import com.renteto.wifisdk.data.db.dao.DbSpeedTestResultDao
import com.renteto.wifisdk.data.db.dao.DbWiFiFloorMapDao
import com.renteto.wifisdk.data.db.mapper.DbEntitiesMapper
import com.renteto.wifisdk.data.domain.FloorMapComponent
import com.renteto.wifisdk.data.json.FloorMapComponentTypeAdapter
import com.renteto.wifisdk.data.json.JsonExclusionStrategy
import com.renteto.wifisdk.data.repository.SpeedTestResultsRepository
import com.renteto.wifisdk.data.repository.WiFiFloorMapsRepository
import com.renteto.wifisdk.data.repository.WiFiMapsRepository
import com.renteto.wifisdk.services.NavigatorService
import com.renteto.wifisdk.services.SpeedTestService
import com.renteto.wifisdk.services.WiFiDetailsService
import com.google.gson.ExclusionStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal class Dependencies(
    val app: Application,
    val config: WiFiSdkConfig,
) {

    // One strategy instance shared by serialization and deserialization
    private val gson: Gson = GsonBuilder().let { builder ->
        val strategy: ExclusionStrategy = JsonExclusionStrategy()
        builder.addDeserializationExclusionStrategy(strategy)
        builder.addSerializationExclusionStrategy(strategy)
        // registerTypeAdapter matches FloorMapComponent exactly, not its subclasses; those would
        // need registerTypeHierarchyAdapter.
        builder.registerTypeAdapter(FloorMapComponent::class.java, FloorMapComponentTypeAdapter())
            .create()
    }

    /**
     * Eager properties are set up in declaration order, and so are the lazy delegates, so an eager
     * initializer here must not read a lazy property declared further down: its delegate would
     * still be null.
     */
    val navigatorService: NavigatorService = NavigatorService(app)

    /**
     * Reads speedTestResultsRepository, declared below; this only works because the lambda runs on
     * first access, not at construction.
     */
    val speedTestService by lazy { SpeedTestService(config.isDebug, app, speedTestResultsRepository) }

    val wifiDetailsService: WiFiDetailsService = WiFiDetailsService(app, config.isDebug)

    val speedTestResultsRepository by lazy { SpeedTestResultsRepository(dbSpeedTestResultDao, dbEntitiesMapper) }

    /**
     * This and wiFiFloorMapsRepository get the same DAO and mapper instances, so both work against
     * one database.
     */
    val wiFiMapsRepository by lazy { WiFiMapsRepository(
        appContext = app,
        dbEditableWiFiMapDao = dbEditableWiFiMapDao,
        dbMeasuredWiFiMapDao = dbMeasuredWiFiMapDao,
        dbWiFiFloorMapDao = dbWiFiFloorMapDao,
        dbEntitiesMapper = dbEntitiesMapper
    ) }

    val wiFiFloorMapsRepository by lazy { WiFiFloorMapsRepository(
        appContext = app,
        dbEditableWiFiMapDao = dbEditableWiFiMapDao,
        dbMeasuredWiFiMapDao = dbMeasuredWiFiMapDao,
        dbWiFiFloorMapDao = dbWiFiFloorMapDao,
        dbEntitiesMapper = dbEntitiesMapper
    ) }

    /**
     * Room throws when the stored schema version has no migration path in MIGRATIONS and no
     * destructive fallback is set.
     */
    private val database by lazy { Room.databaseBuilder(app, WiFiSdkDatabase::class.java, "wifi-sdk-database")
        .addMigrations(*WiFiSdkDatabase.MIGRATIONS)
        .build() }

    private val dbEntitiesMapper by lazy { DbEntitiesMapper(gson) }

    /**
     * Each DAO getter forces the shared database lazy; lazy's default synchronized mode runs the
     * builder at most once, even across threads.
     */
    private val dbSpeedTestResultDao: DbSpeedTestResultDao by lazy { database.dbSpeedTestResultDao }
    private val dbEditableWiFiMapDao: DbEditableWiFiMapDao by lazy { database.dbEditableWiFiMapDao }
    private val dbWiFiFloorMapDao: DbWiFiFloorMapDao by lazy { database.dbWiFiFloorMapDao }
    private val dbMeasuredWiFiMapDao: DbMeasuredWiFiMapDao by lazy { database.dbMeasuredWiFiMapDao }
}
