/*
 * Loads the maps of one WiFiMapType from WiFiMapsRepository, keeps the view's list and edit mode
 * in step with them, and passes create, rename and remove requests back to the repository. The
 * list stream starts in onAttachView, and each repository call is bound with
 * subscribeUntilDetached. Edit mode can be entered only while the list is non-empty, and a list
 * that becomes empty forces it off.
 */
package com.renteto.wifisdk.ui.maps.grid

import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.data.repository.WiFiMapsRepository
import com.renteto.wifisdk.services.NavigatorService
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

internal class WiFiMapsGridPresenter constructor(
    private val mapType: WiFiMapType,
    private val navigatorService: NavigatorService,
    private val mapsRepository: WiFiMapsRepository
) : BaseWiFiPresenter<WiFiMapsGridPresenter.View>() {

    /**
     * Set from each emitted list, so it stays false until the first list arrives and is false for
     * an empty grid.
     */
    var canToggleEditMode: Boolean = false
        private set

    var isInEditMode: Boolean = false
        private set

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        mapsRepository
            .getAllWiFiMapsFlowable(mapType)
            .observeOn(AndroidSchedulers.mainThread())
            // Newest maps first
            .map { list -> list.sortedByDescending { it.createdDate } }
            .doOnNext { list ->
                view.showWiFiMaps(list)
                canToggleEditMode = list.isNotEmpty()
                // Example: in edit mode, removing the last map emits an empty list,
                // canToggleEditMode becomes false, and toggleEditMode switches edit mode off and
                // tells the view.
                if (isInEditMode && !canToggleEditMode)
                    toggleEditMode()
            }
            .doOnError { error ->
                view.showError(error = error.message ?: error.toString())
            }.subscribeUntilDetached()
    }

    fun openWiFiMap(wiFiMap: BaseWiFiMap) = navigatorService.openWiFiMap(wiFiMap)

    fun toggleEditMode() {
        isInEditMode = !isInEditMode
        view?.showEditMode(isInEditMode)
    }

    fun createNewEditableWiFiMap(title: String) {
        // Only grids whose type is not MEASURED may create editable maps; calling this on a
        // measured grid throws before the repository is touched.
        if (mapType == WiFiMapType.MEASURED)
            throw IllegalStateException("Unsupported operation")
        mapsRepository
            .createEditableWiFiMap(title = title)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { wifiMap ->
                view?.showCreatedWiFiMap(createdWiFiMap = wifiMap)
                navigatorService.openWiFiMap(wiFiMap = wifiMap)
            }
            .subscribeUntilDetached()
    }

    fun removeWiFiMap(wiFiMap: BaseWiFiMap) {
        mapsRepository
            .removeWiFiMap(wiFiMap)
            .subscribeUntilDetached()
    }

    fun renameWiFiMap(wiFiMap: BaseWiFiMap, newTitle: String) {
        mapsRepository
            .renameWiFiMap(wiFiMap = wiFiMap, newTitle = newTitle)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { renamedWiFiMap -> view?.showRenamedWiFiMap(editedWiFiMap = renamedWiFiMap) }
            .subscribeUntilDetached()
    }

    interface View {
        fun showWiFiMaps(wiFiMaps: List<BaseWiFiMap>)
        fun showEditMode(isInEditMode: Boolean)
        fun showCreatedWiFiMap(createdWiFiMap: BaseWiFiMap)
        fun showRenamedWiFiMap(editedWiFiMap: BaseWiFiMap)
        fun showError(error: String)
    }
}
