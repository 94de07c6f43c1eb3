/*
 * Runs a full speed test for a location and relays its statuses to a dialog. runFullTest
 * subscribes to the service on the main thread and feeds each status into a BehaviorSubject. The
 * view subscribes to that subject on attach, so a view that attaches mid-test first receives the
 * latest status. A finished test opens the result screen and closes the dialog, a failure reports
 * whether Wi-Fi was missing, and any other state is shown as progress.
 */
package com.renteto.wifisdk.ui.speedtest.measure

import com.renteto.wifisdk.data.domain.SpeedTestState
import com.renteto.wifisdk.services.NavigatorService
import com.renteto.wifisdk.services.SpeedTestService
import com.renteto.wifisdk.services.SpeedTestStatus
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

internal class SpeedTestDialogPresenter(private val speedTestService: SpeedTestService,
                               private val navigatorService: NavigatorService)
    : BaseWiFiPresenter<SpeedTestDialogPresenter.View>() {
    private var testDisposable: Disposable? = null
    /**
     * Keeps the newest status so it can be replayed to a view on attach.
     */
    private val testStatus = BehaviorSubject.create<SpeedTestStatus>()

    override fun onAttachView(view: View) {
                testStatus
                        .filter { view.isShown }
                        .doOnNext {
                            when (it.state) {
                                SpeedTestState.DONE -> {
                                    // Relies on every DONE status carrying a result, because a
                                    // null one throws here.
                                    navigatorService.openSpeedTestResult(it.result!!)
                                    view.onSpeedTestFinished()
                                }
                                SpeedTestState.FAILED -> view.showSpeedTestFailed(false)
                                SpeedTestState.FAILED_NO_WIFI -> view.showSpeedTestFailed(true)
                                else -> view.showSpeedTestStatus(it)
                            }
                        }
                        .subscribeUntilDetached()
    }

    fun runFullTest(location: String) {
        // Start speed test and receive status updates in showSpeedTestStatus()
        testDisposable = speedTestService.startFullSpeedTest(location)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { testStatus.onNext(it) }


        testDisposable?.let { it.unsubscribeOnDestroy() }
    }

    fun cancelSpeedTest() {
        // Cancels both any ongoing tests and trying to receive status updates
        testDisposable?.dispose()
    }

    interface View {
        val isShown: Boolean
        fun showSpeedTestStatus(status: SpeedTestStatus)
        fun showSpeedTestFailed(noWiFi: Boolean)
        fun onSpeedTestFinished()
    }
}
