/*
 * Creates a new presenter instance on each call, wiring it to services and repositories taken from
 * one shared Dependencies object. init must run before any factory method, because the lateinit
 * field throws on first read otherwise. Presenters are never cached here, but what they receive is
 * shared: a call can force Dependencies' lazy properties, so the first presenter that needs a
 * repository is also the one that triggers the database build.
 */
package com.renteto.wifisdk.di

import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.ui.dashboard.WiFiDashboardPresenter
import com.renteto.wifisdk.ui.devices.WiFiDevicesPresenter
import com.renteto.wifisdk.ui.education.WiFiEducationPresenter
import com.renteto.wifisdk.ui.maps.details.WiFiMapDetailsPresenter
import com.renteto.wifisdk.ui.maps.details.floors.WiFiFloorMapsGridPresenter
import com.renteto.wifisdk.ui.maps.details.summary.WiFiMapSummaryPresenter
import com.renteto.wifisdk.ui.maps.grid.WiFiMapsGridPresenter
import com.renteto.wifisdk.ui.speedtest.list.SpeedTestResultsListPresenter
import com.renteto.wifisdk.ui.speedtest.measure.SpeedTestDialogPresenter
import com.renteto.wifisdk.ui.speedtest.result.SpeedTestResultPresenter

internal object Presenters {

    /**
     * Replaced by every init call; presenters already made keep the instance they were built with.
     */
    private lateinit var dependencies: Dependencies

    fun init(dependencies: Dependencies) {
        this.dependencies = dependencies
    }

    /**
     * Inline with a receiver lambda, so factory bodies name Dependencies members directly, and no
     * function object is allocated per call.
     */
    private inline fun <T> create(block: Dependencies.() -> T): T {
        return with(dependencies) {
            block(this)
        }
    }

    // Dashboard presenter
    fun dashboard() = create {
        // Reading wiFiMapsRepository here builds the repository, its DAOs and the database on the
        // first call.
        WiFiDashboardPresenter(
            navigatorService,
            wiFiMapsRepository,
            config
        )
    }

    // Speed test presenters
    fun speedTestDialog() = create {
        SpeedTestDialogPresenter(
            speedTestService,
            navigatorService
        )
    }

    fun speedTestResultsList() = create {
        SpeedTestResultsListPresenter(
            navigatorService,
            speedTestResultsRepository
        )
    }

    /**
     * The nullable result is passed through unchanged; this factory does no null handling.
     */
    fun speedTestResult(speedTestResult: SpeedTestResult?) = create {
        SpeedTestResultPresenter(
            speedTestResult,
            speedTestResultsRepository
        )
    }

    // WiFi maps presenters
    fun wiFiMapsGrid(wiFiMapType: WiFiMapType) = create {
        WiFiMapsGridPresenter(
            wiFiMapType,
            navigatorService,
            wiFiMapsRepository
        )
    }

    fun wiFiMap(sessionId: String, wiFiMap: BaseWiFiMap?) = create {
        // Needs both map repositories and speedTestService, so a first call here can build the
        // speed test service and its results repository too.
        WiFiMapDetailsPresenter(
            sessionId,
            wiFiMap,
            app,
            wiFiMapsRepository,
            wiFiFloorMapsRepository,
            speedTestService,
            navigatorService,
        )
    }

    fun wiFiFloorMapsGrid(wiFiMapId: String) = create {
        WiFiFloorMapsGridPresenter(
            wiFiMapId,
            wiFiFloorMapsRepository
        )
    }

    fun wiFiSummary() = create {
        WiFiMapSummaryPresenter(navigatorService)
    }

    fun deviceList() = create {
        WiFiDevicesPresenter(wifiDetailsService)
    }

    fun wiFiEducation() = create {
        WiFiEducationPresenter(app)
    }

}
