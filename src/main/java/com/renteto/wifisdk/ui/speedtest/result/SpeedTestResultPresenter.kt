/*
 * Supplies one speed test result to its view. The result passed in is shown at once on attach. If
 * that result has an id, the repository's flowable for that id then re-shows updated copies on the
 * main thread. A null result leaves the view unfilled and starts no subscription.
 */
package com.renteto.wifisdk.ui.speedtest.result

import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.data.repository.SpeedTestResultsRepository
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class SpeedTestResultPresenter(
        private var speedTestResult: SpeedTestResult?,
        private val speedTestResultRepository: SpeedTestResultsRepository)
    : BaseWiFiPresenter<SpeedTestResultPresenter.View>() {

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        if (speedTestResult != null) {
            view.showSpeedTestResult(speedTestResult!!)
            subscribeForSpeedTestResult()
        }
    }

    private fun subscribeForSpeedTestResult() {
        // Inside apply, this is the result's id, and a result without an id is shown once but
        // never refreshed.
        speedTestResult?.id?.apply {
            val flowable: Flowable<SpeedTestResult> = speedTestResultRepository
                    .getSpeedTestResultFlowable(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { result -> view?.showSpeedTestResult(result) }

            flowable.subscribeUntilDetached()
        }
    }

    interface View {
        fun showSpeedTestResult(result: SpeedTestResult)
    }
}
