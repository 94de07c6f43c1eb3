/*
 * Runs a download test over a WebSocket, counting received bytes and reporting them through three
 * callbacks. The socket is opened during construction, with this instance as its listener. onOpen
 * starts the clock, each message adds its size and may report progress, and a close, a failure or
 * cancel ends the run. isFinished lets the end be reported once: a close with code 1000 calls
 * onFinished, any other end calls onError, and progress after that is dropped.
 */
package net.aldelin.ndt7.android

import java.net.URI
import java.util.concurrent.TimeUnit
import net.aldelin.ndt7.android.models.NdtResult
import net.aldelin.ndt7.android.utils.NdtSocketFactory
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

internal class NdtDownloader(
    uri: URI,
    httpClient: OkHttpClient,
    private val onProgress: (NdtResult) -> Unit,
    private val onFinished: (NdtResult) -> Unit,
    private val onError: (Throwable) -> Unit
) : WebSocketListener() {

    /**
     * 250 ms in nanoseconds, the minimum gap between progress reports.
     */
    private val progressInterval = TimeUnit.NANOSECONDS.convert(250, TimeUnit.MILLISECONDS)
    private var startTime = 0L
    private var previous = 0L
    private var totalBytesReceived = 0L
    private var isFinished = false

    private val webSocket = NdtSocketFactory.establishSocket(uri, httpClient, this)

    override fun onOpen(webSocket: WebSocket, response: Response) {
        startTime = System.nanoTime()
        // previous starts one interval ahead, so the first report needs more than two intervals:
        // opened at 0 ms, previous is 250 ms, and a report fires only after 500 ms.
        previous = startTime + progressInterval
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Text frames count UTF-16 characters, not encoded bytes.
        totalBytesReceived += text.length.toLong()
        notifyProgress()
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        totalBytesReceived += bytes.size.toLong()
        notifyProgress()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Code 1000 is a normal closure under the WebSocket protocol; any other code becomes an
        // error carrying the peer's reason.
        notifyFinished(if (code == 1000) null else Throwable(reason))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        notifyFinished(t)
    }

    fun cancel() {
        // Reporting first sets isFinished, so the failure the socket cancel may trigger afterwards
        // is ignored.
        notifyFinished(InterruptedException("Operation canceled"))
        webSocket.cancel()
    }

    private fun notifyProgress() {
        if (isFinished) {
            return
        }
        val current = System.nanoTime()
        if (current - previous > progressInterval) {
            previous = current
            onProgress(NdtResult(startTime, totalBytesReceived))
        }
    }

    private fun notifyFinished(error: Throwable?) {
        if (isFinished) {
            return
        }
        isFinished = true
        error?.let { onError(it) } ?: onFinished(NdtResult(startTime, totalBytesReceived))
    }
}
