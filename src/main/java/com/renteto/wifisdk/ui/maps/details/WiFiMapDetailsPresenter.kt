/*
 * Keeps a Wi-Fi map screen in step with repository streams: on attach it shows the map it holds,
 * then follows that map, the editable map linked to a measured map, and the map's floor maps. The
 * selected floor lives in selectedWiFiFloorMap and is picked again on each floor-list emission; an
 * empty list sends the view back and removes the map. Saving writes the selected floor, then may
 * create a measured map, then may clear measurements, in that order. A speed test started for one
 * editor change feeds statuses into a subject, whose subscriber reports progress, result or error
 * for that change and then drops it.
 */
package com.renteto.wifisdk.ui.maps.details

import android.content.Context
import android.graphics.Bitmap

import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.EditableWiFiMap
import com.renteto.wifisdk.data.domain.MeasuredWiFiMap
import com.renteto.wifisdk.data.domain.SpeedTestState
import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.data.domain.WiFiFloorMapSpecs
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.data.repository.WiFiFloorMapsRepository
import com.renteto.wifisdk.data.repository.WiFiMapsRepository
import com.renteto.wifisdk.ext.getWiFiFloorMapBackgroundImageFile
import com.renteto.wifisdk.ext.exec
import com.renteto.wifisdk.ext.noDispose
import com.renteto.wifisdk.logger.logEditorUpdatedWiFiFloorMaps
import com.renteto.wifisdk.services.NavigatorService
import com.renteto.wifisdk.services.SpeedTestService
import com.renteto.wifisdk.services.SpeedTestStatus
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter
import com.renteto.wifisdk.ui.maps.details.editor.WiFiTestPointEditorChange

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.File

internal class WiFiMapDetailsPresenter(
    private val sessionId: String,
    private var wiFiMap: BaseWiFiMap?,
    private val appContext: Context,
    private val wiFiMapsRepository: WiFiMapsRepository,
    private val wiFiFloorMapsRepository: WiFiFloorMapsRepository,
    private val speedTestService: SpeedTestService,
    private val navigatorService: NavigatorService,
) : BaseWiFiPresenter<WiFiMapDetailsPresenter.View>() {


    interface View {
        fun showMap(map: BaseWiFiMap)
        fun showEditableMap(editableMap: EditableWiFiMap)
        fun showSelectFloorDialog(map: BaseWiFiMap, floors: List<WiFiFloorMap>)
        fun showFloor(floor: WiFiFloorMap)
        fun goBack()
        fun showError(error: String)

        fun showWifiMeasurementProgress(change: WiFiTestPointEditorChange, show: Boolean)
        fun setWifiMeasurementResult(change: WiFiTestPointEditorChange, measured: Double, target: Double?)
        fun showWifiMeasurementError(change: WiFiTestPointEditorChange, noWifi: Boolean)
    }

    /**
     * Null until the first floor list arrives; saving and the background-file lookup return early
     * while it is null.
     */
    private var selectedWiFiFloorMap: WiFiFloorMap? = null
    private var wiFiFloorMaps: List<WiFiFloorMap> = listOf()

    /**
     * Set only by the editable-map stream that runs for measured maps, so openEditableWiFiMap does
     * nothing for other map types or before that stream emits.
     */
    private var editableWiFiMapForMeasuredWiFiMap: EditableWiFiMap? = null

    /**
     * The change the running speed test belongs to; statuses that arrive while this is null are
     * ignored, and it is cleared once a terminal status is handled.
     */
    private var speedTestEditorChange: WiFiTestPointEditorChange? = null
    /**
     * A BehaviorSubject hands its latest status to each new subscriber, such as one made on a
     * later attach.
     */
    private val speedTestStatus = BehaviorSubject.create<SpeedTestStatus>()

    /**
     * Measured thumbnails keyed by floor id, gathered across saves and passed whole to
     * createMeasuredWiFiMap; emptied only after a save that clears measurements succeeds.
     */
    private val wiFiFloorMapsMeasuredThumbnailImages = mutableMapOf<String, Bitmap>()


    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // Shows the map already held right away, before the repository stream emits.
        wiFiMap?.let {
            view.showMap(it)
        }

        subscribeForWiFiMap()
        subscribeForWiFiFloorMaps()

        subscribeForSpeedTestStatus()
    }

    private fun subscribeForWiFiMap() {
        val map = wiFiMap ?: return

        wiFiMapsRepository.getWiFiMapFlowable(id = map.id, wiFiMapType = map.type)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                wiFiMap = it
                it?.let { view?.showMap(it) }
            }
            .doOnError {
                view?.showError(it.message ?: it.toString())
            }
            .subscribeUntilDetached()

        // Measured maps also watch the editable map they point to through editableWiFiMapId;
        // emissions of any other type are skipped.
        if (map.type == WiFiMapType.MEASURED) {
            val measuredMap = wiFiMap as MeasuredWiFiMap

            wiFiMapsRepository.getWiFiMapFlowable(
                measuredMap.editableWiFiMapId,
                WiFiMapType.EDITABLE
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it?.type == WiFiMapType.EDITABLE) {
                        val editableMap = it as EditableWiFiMap
                        editableWiFiMapForMeasuredWiFiMap = editableMap
                        view?.showEditableMap(editableMap)
                    }
                }
                .doOnError {
                    view?.showError(it.message ?: it.toString())
                }
                .subscribeUntilDetached()
        }
    }

    private fun subscribeForWiFiFloorMaps() {
        val map = wiFiMap ?: return

        wiFiFloorMapsRepository.getAllWiFiFloorMaps(map.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                logEditorUpdatedWiFiFloorMaps(map)
                wiFiFloorMaps = it

                if (it.isNotEmpty()) {
                    // Reselect the current map or first map
                    val reselectedMap = it.firstOrNull { it.id == selectedWiFiFloorMap?.id }
                    // Example: with floors [A, B] and B selected, B is picked again; if B is gone,
                    // A is picked. selectFloor then redraws only if id or title changed.
                    selectFloor(reselectedMap ?: it[0])
                } else {
                    // With no floors left, the screen closes and the whole map is removed.
                    selectedWiFiFloorMap = null
                    view?.goBack()
                    removeWiFiMap(map)
                }
            }
            .doOnError {
                view?.showError(it.message ?: it.toString())
            }
            .subscribeUntilDetached()
    }

    private fun subscribeForSpeedTestStatus() {
        speedTestStatus
            .doOnNext {
                val change = speedTestEditorChange ?: return@doOnNext
                // Throws if a status for a pending change arrives while no view is attached.
                val view = requireNotNull(view)

                // Only FAILED, FAILED_NO_WIFI and DONE end the test; other states leave the
                // progress showing and the change pending.
                val done = when (it.state) {
                    SpeedTestState.FAILED -> {
                        view.showWifiMeasurementError(change, noWifi = false)
                        true
                    }
                    SpeedTestState.FAILED_NO_WIFI -> {
                        view.showWifiMeasurementError(change, noWifi = true)
                        true
                    }
                    SpeedTestState.DONE -> {
                        // A DONE status must carry a result, or this throws.
                        val result = requireNotNull(it.result)
                        view.setWifiMeasurementResult(
                            change,
                            result.downloadSpeedMbps,
                            result.targetSpeedMbps
                        )
                        true
                    }
                    else -> false
                }

                if (done) {
                    view.showWifiMeasurementProgress(change, false)
                    speedTestEditorChange = null
                }
            }
            .subscribeUntilDetached()
    }

    /**
     * Returns null when there is no map or no view; otherwise the dialog gets the latest floor
     * list.
     */
    fun startFloorSelection(): Unit? {
        val map = wiFiMap ?: return null

        return view?.showSelectFloorDialog(map, wiFiFloorMaps)
    }

    fun selectFloor(floorMap: WiFiFloorMap) {
        val previousFloorMap = selectedWiFiFloorMap
        selectedWiFiFloorMap = floorMap
        // A re-emitted floor with the same id and title draws nothing, though the field still
        // takes the new instance above.
        val floorMapChanged = previousFloorMap == null ||
                previousFloorMap.id != floorMap.id || previousFloorMap.title != floorMap.title

        if (!floorMapChanged) {
            // Nothing to update, ignore
            return
        }
        view?.showFloor(floorMap)
    }

    fun getWiFiFloorMapBackgroundImageFile(): File? {
        val floorMap = selectedWiFiFloorMap ?: return null
        return appContext.getWiFiFloorMapBackgroundImageFile(floorMap)
    }

    fun saveSelectedWiFiFloorMap(
        specs: WiFiFloorMapSpecs,
        floorMapThumbnailImage: Bitmap,
        measuredFloorMapThumbnailImage: Bitmap,
        clearMeasurements: Boolean = false
    ) {
        val floorMap = selectedWiFiFloorMap ?: return
        // Stored before the chain runs, so the measured map is built with this floor's newest
        // thumbnail alongside those of earlier saved floors.
        wiFiFloorMapsMeasuredThumbnailImages[floorMap.id] = measuredFloorMapThumbnailImage

        val clearMeasurementsIfWantedCompletable =  when {
            clearMeasurements -> wiFiFloorMapsRepository.clearWiFiFloorMapMeasurements(
                floorMap.wiFiMapId
            )
            else -> Completable.complete()
        }

        val createMeasuredWiFiMapIfWantedCompletable =
            when {
                specs.hasMeasurementPoints -> wiFiFloorMapsRepository.createMeasuredWiFiMap(
                    sessionId,
                    floorMap.wiFiMapId,
                    wiFiFloorMapsMeasuredThumbnailImages
                )

                else -> Completable.complete()
            }

        // Runs the steps in order: update the floor, then create the measured map, then clear
        // measurements; an error in one step skips the steps after it.
        wiFiFloorMapsRepository.updateEditableWiFiFloorMap(
            floorMap,
            specs,
            floorMapThumbnailImage
        ).andThen(createMeasuredWiFiMapIfWantedCompletable)
            .andThen(clearMeasurementsIfWantedCompletable)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
                view?.showError(it.message ?: it.toString())
            }
            .doOnComplete {
                // Thumbnails are dropped only after the whole chain completes.
                if (clearMeasurements) {
                    wiFiFloorMapsMeasuredThumbnailImages.clear()
                }
            }
            .exec()
            .noDispose()
    }

    private fun removeWiFiMap(map: BaseWiFiMap) {
        wiFiMapsRepository.removeWiFiMap(map)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
                view?.showError(it.message ?: it.toString())
            }
            .exec()
            .noDispose()
    }

    fun runWifiMeasurement(change: WiFiTestPointEditorChange) {
        // Throws if no view is attached; the progress is shown before the test starts.
        view!!.showWifiMeasurementProgress(change, show = true)
        // A second call before the first finishes replaces this, so later statuses are reported
        // against the newer change.
        speedTestEditorChange = change

        speedTestService.startShortDownloadTest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Status handling is left to the subscriber made on attach, which knows the
                // pending change.
                speedTestStatus.onNext(it)
            }
            .unsubscribeOnDestroy()
    }

    fun openEditableWiFiMap() {
        val map = editableWiFiMapForMeasuredWiFiMap ?: return
        navigatorService.openWiFiMap(map)
    }

    fun openSummary() {
        navigatorService.openWiFiMapSummary()
        // Opens the summary, then closes this screen.
        navigatorService.closeCurrent()
    }

    fun openGetMeshNetworkLink() {
        navigatorService.openMeshLink()
    }

    fun openWiFiEducation() {
        navigatorService.openWiFiEducation()
    }
}
