/*
 * Runs network speed tests through one lazily created NDT tester and reports them as an Observable
 * of SpeedTestStatus values. Each subscription cancels any test still running and checks for a
 * WiFi address. It then starts the tester with a callback wrapper that turns download and upload
 * events into statuses carrying the speeds seen so far. The stream ends with a DONE status holding
 * a SpeedTestResult or with FAILED, and completes normally either way. Only the full test stores
 * the result.
 */
package com.renteto.wifisdk.services

import android.content.Context
import android.net.wifi.WifiManager
import com.renteto.wifisdk.WiFiSdk
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.data.domain.SpeedTestState
import com.renteto.wifisdk.data.repository.SpeedTestResultsRepository
import com.renteto.wifisdk.ext.noDispose
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.aldelin.ndt7.android.NdtSpeedTester
import net.aldelin.ndt7.android.models.NdtResult
import net.aldelin.ndt7.android.utils.NdtCallbacks

internal class SpeedTestService(
    private val isDebug: Boolean,
    context: Context,
    private val speedTestResultsRepository: SpeedTestResultsRepository
) {
    private val ndtSpeedTester by lazy { NdtSpeedTester() }
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun startFullSpeedTest(location: String): Observable<SpeedTestStatus> {
        // Only the DONE status carries a result, so one save happens per completed full test, and
        // the short download test is never saved.
        return start(location = location)
            .doOnNext { status ->
                status.result?.apply { saveSpeedTestResultInDb(this) }
            }
    }
    fun startShortDownloadTest(): Observable<SpeedTestStatus> = start(testUpload = false, location = null)

    private fun start(testDownload: Boolean = true, testUpload: Boolean = true, location: String?): Observable<SpeedTestStatus> {
        return Observable.create<SpeedTestStatus> { emitter ->
            if (ndtSpeedTester.isRunning()) {
                ndtSpeedTester.cancel()
            }
            val ndtCallback = NdtCallbacksWrapper(emitter, testDownload, testUpload, location, isDebug)
            val wifiInfo = wifiManager.connectionInfo
            // Elvis binds tighter than !=, so a null WifiInfo and an address of 0 both count as no
            // WiFi: the stream then emits FAILED_NO_WIFI and completes without starting the
            // tester.
            if (wifiInfo?.ipAddress ?: 0 != 0) {
                ndtCallback.notifyStatus(SpeedTestState.FIND_SERVER)
                ndtSpeedTester.startTest(testDownload, testUpload, ndtCallback)
            } else {
                ndtCallback.notifyStatus(SpeedTestState.FAILED_NO_WIFI)
                emitter.onComplete()
            }
        }
        .doOnDispose {
            // Disposing the subscription stops the shared tester, so it doesn't keep measuring
            // with nobody listening.
            if (ndtSpeedTester.isRunning()) {
                ndtSpeedTester.cancel()
            }
        }
    }

    private fun saveSpeedTestResultInDb(result: SpeedTestResult) {
        speedTestResultsRepository.save(result = result)
            .subscribe({ }, Throwable::printStackTrace)
            .noDispose()
    }

    private class NdtCallbacksWrapper(
        private val emitter: ObservableEmitter<SpeedTestStatus>,
        private val testDownload: Boolean,
        private val testUpload: Boolean,
        private val location: String?,
        isDebug: Boolean
    ) : NdtCallbacks(isDebug) {

        /**
         * Null until the first reading for that direction; each reading overwrites it, so statuses
         * show the latest speed and the DONE result uses the final one.
         */
        private var downloadSpeed: Double? = null
        private var uploadSpeed: Double? = null

        override fun onDownloadStarted() {
            super.onDownloadStarted()
            notifyStatus(SpeedTestState.DOWNLOAD_SPEED)
        }

        override fun onDownloadProgress(result: NdtResult) {
            super.onDownloadProgress(result)
            downloadSpeed = result.mbps
            notifyStatus(SpeedTestState.DOWNLOAD_SPEED)
        }

        override fun onDownloadFinished(result: NdtResult) {
            super.onDownloadFinished(result)
            downloadSpeed = result.mbps
            notifyStatus(SpeedTestState.DOWNLOAD_SPEED)
            notifyIfFinished()
        }

        override fun onUploadStarted() {
            super.onUploadStarted()
            notifyStatus(SpeedTestState.UPLOAD_SPEED)
        }

        override fun onUploadProgress(result: NdtResult) {
            super.onUploadProgress(result)
            uploadSpeed = result.mbps
            notifyStatus(SpeedTestState.UPLOAD_SPEED)
        }

        override fun onUploadFinished(result: NdtResult) {
            super.onUploadFinished(result)
            uploadSpeed = result.mbps
            notifyStatus(SpeedTestState.UPLOAD_SPEED)
            notifyIfFinished()
        }

        override fun onError(error: Throwable) {
            super.onError(error)
            notifyStatus(SpeedTestState.FAILED)
            // The failure reaches subscribers as a status and the stream completes, so they never
            // receive onError from the tester.
            emitter.onComplete()
        }

        /**
         * Also called by start() before the tester runs, when both speeds are still null.
         */
        fun notifyStatus(state: SpeedTestState, result: SpeedTestResult? = null) {
            emitter.onNext(SpeedTestStatus(state = state, downloadSpeedMbps = downloadSpeed, uploadSpeedMbps = uploadSpeed, result = result))
        }

        private fun notifyIfFinished() {
            // Example: in the short test (testUpload false), a download finish at 42.0 Mbps passes
            // both checks and yields a result with upload 0.0; in the full test, the download
            // finish returns here and the upload finish completes the test.
            if (testDownload && downloadSpeed == null) return
            if (testUpload && uploadSpeed == null) return

            val currentTime = System.currentTimeMillis()
            // The id and the timestamp share the same millisecond value.
            val result = SpeedTestResult(
                id = currentTime.toString(),
                createdTimestamp = currentTime,
                location = location,
                downloadSpeedMbps = downloadSpeed ?: 0.0,
                uploadSpeedMbps = uploadSpeed ?: 0.0,
                targetSpeedMbps = WiFiSdk.getTargetSpeed()
            )
            notifyStatus(SpeedTestState.DONE, result = result)
            emitter.onComplete()
        }
    }

}
