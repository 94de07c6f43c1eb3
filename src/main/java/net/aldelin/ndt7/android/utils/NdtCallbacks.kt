package net.aldelin.ndt7.android.utils

import android.util.Log
import net.aldelin.ndt7.android.models.NdtResult

private const val TAG = "ndt7"

/**
 * Receives the events of one run. Every method only logs, and only when isDebug is set, so
 * subclasses override what they need and call super to keep the log.
 */
open class NdtCallbacks(private val isDebug: Boolean) {

    open fun onDownloadStarted() = log("Download started")

    open fun onDownloadProgress(result: NdtResult) = log("Download progress: ${result.bytes} bytes, ${result.mbps} Mbps")

    open fun onDownloadFinished(result: NdtResult) = log("Download finished: ${result.bytes} bytes, ${result.mbps} Mbps")

    open fun onUploadStarted() = log("Upload started")

    open fun onUploadProgress(result: NdtResult) = log("Upload progress: ${result.bytes} bytes, ${result.mbps} Mbps")

    open fun onUploadFinished(result: NdtResult) = log("Upload finished: ${result.bytes} bytes, ${result.mbps} Mbps")

    /**
     * Logs the throwable's toString: its class and message, with no stack trace.
     */
    open fun onError(error: Throwable) = log("Error: $error")

    /**
     * The message strings are built by each caller before this check, even when isDebug is false.
     */
    private fun log(message: String) {
        if (isDebug) {
            Log.d(TAG, message)
        }
    }
}
