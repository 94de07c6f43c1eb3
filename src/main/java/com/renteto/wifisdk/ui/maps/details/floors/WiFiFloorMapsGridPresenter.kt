/*
 * Loads a map's floor maps for the grid screen and passes create, rename and remove requests to
 * the repository. Results reach the attached view on the main thread. On attach it subscribes to
 * the repository's floor-map stream until detached and sorts each emission by creation date. It
 * also keeps edit mode in step with the list: toggling is allowed only while at least one floor
 * map exists, and an empty list forces edit mode off.
 */
package com.renteto.wifisdk.ui.maps.details.floors

import com.renteto.wifisdk.data.domain.WiFiFloorMap
import com.renteto.wifisdk.data.repository.WiFiFloorMapsRepository
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

internal class WiFiFloorMapsGridPresenter(
    private val mapId: String,
    private val wiFiFloorMapsRepository: WiFiFloorMapsRepository,
) : BaseWiFiPresenter<WiFiFloorMapsGridPresenter.View>() {

    var isInEditMode: Boolean = false
        private set

    var canToggleEditMode: Boolean = false
        private set

    interface View {
        fun showWiFiFloorMaps(list: List<WiFiFloorMap>)
        fun showCreatedWiFiFloorMap(wiFiFloorMap: WiFiFloorMap)
        fun showRenamedWiFiFloorMap(wiFiFloorMap: WiFiFloorMap)
        fun showEditMode(isInEditMode: Boolean)
        fun showError(error: String)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        val flowable = wiFiFloorMapsRepository.getAllWiFiFloorMaps(mapId)
            .observeOn(AndroidSchedulers.mainThread())
            .map { list -> list.sortedBy { floor -> floor.createdDate } }
            .doOnNext {
                canToggleEditMode = it.isNotEmpty()
                view.showWiFiFloorMaps(it)

                // If the list becomes empty while editing, edit mode is switched off and the view
                // is told, so the grid does not stay in edit mode with nothing to edit.
                if (isInEditMode && !canToggleEditMode) {
                    toggleEditMode()
                }
            }
            .doOnError { error -> view.showError(error.message ?: error.toString()) }

        flowable.subscribeUntilDetached()
    }

    /**
     * Can be called with no view attached: the flag still flips and only the view update is
     * skipped.
     */
    fun toggleEditMode() {
        isInEditMode = !isInEditMode
        view?.showEditMode(isInEditMode)
    }

    fun createNewWiFiFloorMap(title: String) {
        val single = wiFiFloorMapsRepository.createWiFiFloorMap(title, mapId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { floorMap ->
                view?.showCreatedWiFiFloorMap(floorMap)
            }

        single.subscribeUntilDetached()
    }

    fun removeWiFiFloorMap(wiFiFloorMap: WiFiFloorMap) {
        val single = wiFiFloorMapsRepository.removeWiFiFloorMap(wiFiFloorMap)
        single.subscribeUntilDetached()
    }

    fun renameWiFiFloorMap(wiFiFloorMap: WiFiFloorMap, newTitle: String) {
        val single = wiFiFloorMapsRepository.renameWiFiFloorMap(wiFiFloorMap, newTitle)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess{ floorMap ->
                view?.showRenamedWiFiFloorMap(floorMap)
            }
        single.subscribeUntilDetached()
    }
}
