package com.renteto.wifisdk.data.db.mapper

import com.renteto.wifisdk.data.db.entity.DbEditableWiFiMap
import com.renteto.wifisdk.data.db.entity.DbMeasuredWiFiMap
import com.renteto.wifisdk.data.db.entity.DbSpeedTestResult
import com.renteto.wifisdk.data.db.entity.DbWiFiFloorMap
import com.renteto.wifisdk.data.domain.EditableWiFiMap
import com.renteto.wifisdk.data.domain.MeasuredWiFiMap
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.ext.checkInWorkerThreadAndDo
import com.google.gson.Gson
import java.util.Date

/** A mapper for the db entities. */
class DbEntitiesMapper(private val gson: Gson) {
    /** Transforms db speed test result object to domain speed test result object. */
    fun mapToSpeedTestResult(from: DbSpeedTestResult): SpeedTestResult = from.run {
        // Every mapping is wrapped in checkInWorkerThreadAndDo, which keeps the thread rule it
        // enforces in one place for all database mappings.
        checkInWorkerThreadAndDo {
            SpeedTestResult(
                id,
                createdTimestamp,
                location,
                downloadSpeedMbps,
                uploadSpeedMbps,
                targetSpeedMbps
            )
        }
    }

    /** Transforms domain speed test result object to db speed test result object. */
    fun mapToDbSpeedTestResult(from: SpeedTestResult): DbSpeedTestResult = from.run {
        checkInWorkerThreadAndDo {
            DbSpeedTestResult(
                id,
                createdTimestamp,
                location,
                downloadSpeedMbps,
                uploadSpeedMbps,
                targetSpeedMbps
            )
        }
    }

    /** Transforms a list of db speed test results to domain speed test results. */
    fun mapToSpeedTestResultsList(from: List<DbSpeedTestResult>) = checkInWorkerThreadAndDo {
        // The worker-thread check runs once for the whole list and again for each item inside, so
        // every entry goes through the same thread check as a single mapping. An empty list gives
        // an empty list.
        from.map { mapToSpeedTestResult(it) }
    }

    /** Transforms db editable WiFi map object to domain editable WiFi map object. */
    fun mapToEditableWiFiMap(from: DbEditableWiFiMap): EditableWiFiMap = from.run {
        // Timestamps are stored as epoch milliseconds and wrapped in Date here; for example, 0
        // becomes the epoch start, not a missing date.
        checkInWorkerThreadAndDo {
            EditableWiFiMap(
                id,
                title,
                thumbnailImageFileName,
                Date(createdTimestamp),
                Date(lastUpdatedTimestamp),
                floorsCount
            )
        }
    }

    /** Transforms domain editable WiFi map object to db editable WiFi map object. */
    fun mapToDbEditableWiFiMap(from: EditableWiFiMap): DbEditableWiFiMap = from.run {
        // Date.time gives epoch milliseconds, the same unit the reverse mapping passes to Date, so
        // a round trip keeps the value exactly.
        checkInWorkerThreadAndDo {
            DbEditableWiFiMap(
                id,
                title,
                thumbnailImageFileName,
                createdDate.time,
                lastUpdatedDate.time,
                floorsCount
            )
        }
    }

    /** Transforms a list of db editable WiFi maps to domain editable WiFi maps. */
    fun mapToEditableWiFiMaps(from: List<DbEditableWiFiMap>) = checkInWorkerThreadAndDo {
        from.map { mapToEditableWiFiMap(it) }
    }

    /** Transforms db measured WiFi map object to domain measured WiFi map object. */
    fun mapToMeasuredWiFiMap(from: DbMeasuredWiFiMap): MeasuredWiFiMap = from.run {
        // The link to the editable map is carried over as is, with no check that such a map
        // exists.
        checkInWorkerThreadAndDo {
            MeasuredWiFiMap(
                id,
                title,
                thumbnailImageFileName,
                Date(createdTimestamp),
                Date(lastUpdatedTimestamp),
                floorsCount,
                editableWiFiMapId
            )
        }
    }

    /** Transforms domain measured WiFi map object to db measured WiFi map object. */
    fun mapToDbMeasuredWiFiMap(from: MeasuredWiFiMap): DbMeasuredWiFiMap = from.run {
        checkInWorkerThreadAndDo {
            DbMeasuredWiFiMap(
                id,
                title,
                thumbnailImageFileName,
                createdDate.time,
                lastUpdatedDate.time,
                floorsCount,
                editableWiFiMapId
            )
        }
    }

    /** Transforms a list of db measured WiFi maps to domain measured WiFi maps. */
    fun mapToMeasuredWiFiMaps(from: List<DbMeasuredWiFiMap>) = checkInWorkerThreadAndDo {
        from.map { mapToMeasuredWiFiMap(it) }
    }

    /** Transforms WiFi floor map specs object to serialized WiFi floor map specs string. */
    internal fun serializeWiFiFloorMapSpecs(specs: WiFiFloorMapSpecs) = gson.toJson(specs)

    /** Transforms serialized WiFi floor map specs string to WiFi floor map specs object. */
    fun deserializeWiFiFloorMapSpecs(serializedFloorMapSpecs: String): WiFiFloorMapSpecs =
        gson.fromJson(serializedFloorMapSpecs, WiFiFloorMapSpecs::class.java)

    /** Transforms db WiFi floor map object to domain WiFi floor map object. */
    fun mapToWiFiFloorMap(from: DbWiFiFloorMap): WiFiFloorMap = from.run {
        // Floor map specs are stored as one JSON string; this rebuilds them with the injected
        // Gson, so specs written by serializeWiFiFloorMapSpecs must be readable by the same Gson
        // setup. A blank string makes Gson return null here, which the non-null return type does
        // not allow for.
        checkInWorkerThreadAndDo {
            WiFiFloorMap(
                id,
                wiFiMapId,
                title,
                thumbnailImageFileName,
                Date(createdTimestamp),
                Date(lastUpdatedTimestamp),
                isFirstCreatedFloor,
                deserializeWiFiFloorMapSpecs(serializedFloorMapSpecs)
            )
        }
    }

    /** Transforms domain WiFi floor map object to db WiFi floor map object. */
    fun mapToDbWiFiFloorMap(from: WiFiFloorMap): DbWiFiFloorMap = from.run {
        // The specs object goes in as a JSON string, so any change to WiFiFloorMapSpecs fields
        // changes the stored format and affects rows already saved.
        checkInWorkerThreadAndDo {
            DbWiFiFloorMap(
                id,
                wiFiMapId,
                title,
                thumbnailImageFileName,
                createdDate.time,
                lastUpdatedDate.time,
                isFirstCreatedFloor,
                serializeWiFiFloorMapSpecs(floorMapSpecs)
            )
        }
    }

    /** Transforms a list of db WiFi floor maps to domain WiFi floor maps. */
    fun mapToWiFiFloorMaps(from: List<DbWiFiFloorMap>) = checkInWorkerThreadAndDo {
        from.map { mapToWiFiFloorMap(it) }
    }
}
