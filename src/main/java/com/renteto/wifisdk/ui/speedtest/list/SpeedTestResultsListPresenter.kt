/*
 * Drives the saved speed test results list. On attach it streams every stored result from the
 * repository, sorts the results newest first and pushes them to the View on the main thread. Each
 * emission also decides whether edit mode may be toggled, and it forces edit mode off once the
 * list is empty. Opening a result goes to the navigator, and deleting one goes to the repository.
 */
package com.renteto.wifisdk.ui.speedtest.list

import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.data.repository.SpeedTestResultsRepository
import com.renteto.wifisdk.services.NavigatorService
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class SpeedTestResultsListPresenter(
        private val navigatorService: NavigatorService,
        private val speedTestResultsRepository: SpeedTestResultsRepository)
    : BaseWiFiPresenter<SpeedTestResultsListPresenter.View>() {

    /**
     * Set only from the latest emitted list, and true while at least one result exists.
     */
    var canToggleEditMode = false
        private set
    var isInEditMode = false
        private set

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // Re-sends the current edit-mode flag on each attach, before any data arrives.
        view.showEditMode(isInEditMode)
                speedTestResultsRepository.getAllSpeedTestResultsFlowable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { speedTestResults ->
                            speedTestResults.sortedByDescending { it.createdTimestamp }
                        }
                        .doOnNext {
                            view.showSpeedTestResults(it)

                            canToggleEditMode = it.isNotEmpty()
                            // For example, deleting the last result while editing gives an empty
                            // list, so edit mode is switched off and the View is told.
                            if (isInEditMode && !canToggleEditMode) toggleEditMode()
                        }
                        .doOnError { view.showError(it.message ?: it.toString()) }
                        .subscribeUntilDetached()
    }

    fun toggleEditMode() {
        isInEditMode = !isInEditMode
        // Needs an attached view, because the non-null assertion throws otherwise.
        view!!.showEditMode(isInEditMode)
    }

    fun openSpeedTestResult(result: SpeedTestResult) {
        navigatorService.openSpeedTestResult(result)
    }

    fun removeSpeedTestResult(result: SpeedTestResult) {
        speedTestResultsRepository.remove(result).subscribeUntilDetached()
    }

    interface View {
        fun showEditMode(isInEditMode: Boolean)
        fun showSpeedTestResults(list: List<SpeedTestResult>)
        fun showError(error: String)
    }
}
