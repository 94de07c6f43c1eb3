/*
 * Runs a speed test: it looks up the nearest server, then runs a download test, an upload test or
 * both, one after the other on a single background thread, and reports through NdtCallbacks.
 * runLock allows one run at a time, and ndtCallbacks marks the current run, which isRunning reads.
 * Each run keeps its own callbacks object and checks ifCurrent before every report, so a run that
 * was cancelled or replaced stays silent. A per-run semaphore makes the worker wait for each
 * phase: the start method takes the permit, and that phase's finish or error callback gives it
 * back.
 */
package net.aldelin.ndt7.android

import com.google.gson.Gson
import java.io.IOException
import java.net.URI
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import net.aldelin.ndt7.android.models.NdtLocateResponse
import net.aldelin.ndt7.android.utils.NdtCallbacks
import okhttp3.OkHttpClient
import okhttp3.Request

class NdtSpeedTester {

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    private val gson = Gson()
    private val runLock = Semaphore(1)
    private var ndtDownloader: NdtDownloader? = null
    private var ndtUploader: NdtUploader? = null
    private var ndtCallbacks: NdtCallbacks? = null
    private val executorService = Executors.newSingleThreadScheduledExecutor()

    fun startTest(testDownload: Boolean, testUpload: Boolean, ndtCallbacks: NdtCallbacks) {
        // A start while another run holds the lock is ignored, and no callback is called.
        if (!runLock.tryAcquire()) {
            return
        }

        this.ndtCallbacks = ndtCallbacks

        // The blocking server lookup runs on the executor too, so startTest returns at once.
        executorService.submit {
            try {
                val urls = getServerUrls()
                // getServerUrls returns the download URL first and the upload URL second.
                val downloadUrl = urls[0]
                val uploadUrl = urls[1]

                // cancel() may have cleared the callbacks during the lookup, and a newer run may
                // have set its own since.
                if (ndtCallbacks.ifCurrent() == null) {
                    return@submit
                }

                val lock = Semaphore(1)

                if (testDownload) {
                    startDownload(downloadUrl, lock, ndtCallbacks)
                    // Blocks until the downloader's onFinished or onError returns the permit taken
                    // in startDownload; releasing it again leaves it free for the upload phase.
                    lock.acquire()
                    lock.release()
                }

                if (ndtCallbacks.ifCurrent() == null) {
                    return@submit
                }

                if (testUpload) {
                    startUpload(uploadUrl, lock, ndtCallbacks)
                    lock.acquire()
                    lock.release()
                }
            } catch (e: Throwable) {
                // Lookup and setup failures, such as a missing URL, go to the run's callbacks only
                // while that run is current.
                ndtCallbacks.ifCurrent()?.onError(e)
            }
            // Clears state and frees runLock so that a new run can start, unless a cancel did that
            // already and a newer run may hold them now.
            if (ndtCallbacks.ifCurrent() != null) {
                cancel()
            }
        }
    }

    /**
     * Clears the current run first so every callback closure from it goes silent, then stops
     * whichever phase is active. startTest also calls it when a run ends, and the phase error
     * handlers call it on failure.
     */
    fun cancel() {
        // Only a running test holds runLock, so a cancel with nothing running frees nothing.
        val wasRunning = isRunning()
        ndtCallbacks = null
        ndtDownloader?.cancel()
        ndtDownloader = null
        ndtUploader?.cancel()
        ndtUploader = null
        if (wasRunning) {
            runLock.release()
        }
    }

    /**
     * True from the moment startTest stores its callbacks until cancel clears them.
     */
    fun isRunning() = ndtCallbacks != null

    /**
     * Blocking GET; the locate URL can be overridden with the ndt7.locate.url system property.
     */
    private fun getServerUrls(): Array<String> {
        val request = Request.Builder()
            .get()
            .url(System.getProperty("ndt7.locate.url", "https://locate.aldelin.net/v2/nearest/ndt/ndt7"))
            .build()
        val response = httpClient.newCall(request).execute()
        if (response.code != 200) {
            throw IOException("Invalid response code: ${response.code}")
        }
        val locateResponse = gson.fromJson(response.body!!.string(), NdtLocateResponse::class.java)
        // Only the first result is used; a missing body, result, map or key throws, and startTest
        // reports that through onError.
        val downloadUrl = locateResponse.results!!.first().urls!!["wss:///ndt/v7/download"]!!
        val uploadUrl = locateResponse.results!!.first().urls!!["wss:///ndt/v7/upload"]!!
        return arrayOf(downloadUrl, uploadUrl)
    }

    /** The run's callbacks while it is still the current run, else null. */
    private fun NdtCallbacks.ifCurrent() = takeIf { it === ndtCallbacks }

    private fun startDownload(serverUrl: String, lock: Semaphore, callbacks: NdtCallbacks) {
        // The permit stays taken until onFinished or onError releases it, which lets the acquire
        // in startTest return.
        lock.acquire()
        callbacks.ifCurrent()?.onDownloadStarted()
        // The constructor opens the socket, so callbacks can fire before ndtDownloader is
        // assigned. The handlers release the lock even when the run is no longer current, so a
        // cancelled downloader still wakes the waiting worker.
        val downloader = NdtDownloader(URI(serverUrl), httpClient, onProgress = {
            callbacks.ifCurrent()?.onDownloadProgress(it)
        }, onError = {
            callbacks.ifCurrent()?.let { current ->
                current.onError(it)
                // An error ends the whole run, so the second ifCurrent check in startTest then
                // skips the upload.
                cancel()
            }
            lock.release()
        }, onFinished = {
            callbacks.ifCurrent()?.onDownloadFinished(it)
            lock.release()
        })
        ndtDownloader = downloader
        // A cancel that came before the downloader was stored could not stop it.
        if (callbacks.ifCurrent() == null) {
            downloader.cancel()
        }
    }

    /**
     * Same pattern as startDownload, applied to an NdtUploader for the upload phase.
     */
    private fun startUpload(serverUrl: String, lock: Semaphore, callbacks: NdtCallbacks) {
        lock.acquire()
        callbacks.ifCurrent()?.onUploadStarted()
        val uploader = NdtUploader(URI(serverUrl), httpClient, onProgress = {
            callbacks.ifCurrent()?.onUploadProgress(it)
        }, onError = {
            callbacks.ifCurrent()?.let { current ->
                current.onError(it)
                cancel()
            }
            lock.release()
        }, onFinished = {
            callbacks.ifCurrent()?.onUploadFinished(it)
            lock.release()
        })
        ndtUploader = uploader
        // Same late-cancel check as in startDownload.
        if (callbacks.ifCurrent() == null) {
            uploader.cancel()
        }
    }

}
