package net.aldelin.ndt7.android

import java.net.URI
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random
import net.aldelin.ndt7.android.models.NdtResult
import net.aldelin.ndt7.android.utils.NdtSocketFactory
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * Sends binary messages on an upload WebSocket for a bounded time and reports progress from the
 * bytes sent, then exactly one finish or error.
 */
internal class NdtUploader(
    uri: URI,
    httpClient: OkHttpClient,
    private val onProgress: (NdtResult) -> Unit,
    private val onFinished: (NdtResult) -> Unit,
    private val onError: (Throwable) -> Unit
) : WebSocketListener() {

    /**
     * 250 ms is 250,000,000 ns.
     */
    private val progressInterval = TimeUnit.NANOSECONDS.convert(250, TimeUnit.MILLISECONDS)
    /**
     * ndt7 uploads for 10 seconds, then the client closes the socket.
     */
    private val uploadDuration = TimeUnit.NANOSECONDS.convert(10, TimeUnit.SECONDS)
    private var startTime = 0L
    private var previous = 0L
    private var totalBytesQueued = 0L
    @Volatile
    private var isFinished = false

    /**
     * Connecting starts as soon as this initializer runs, so callbacks may arrive right away. The
     * fields above are declared first, so they are already set by then.
     */
    private val webSocket = NdtSocketFactory.establishSocket(uri, httpClient, this)

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Both values are set before the thread starts, so the sending loop sees them.
        startTime = System.nanoTime()
        // Starting one interval ahead delays the first progress report, as the download does.
        previous = startTime + progressInterval
        // The sending loop gets its own thread, so this callback returns and OkHttp keeps reading
        // the server's messages and close frame.
        thread(name = "ndt7-upload") { upload(webSocket) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // 1000 is normal closure. Any other code is reported as an error carrying the server's
        // reason.
        notifyFinished(if (code == 1000) null else Throwable(reason))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        notifyFinished(t)
    }

    fun cancel() {
        // Marking the run finished first means the failure that webSocket.cancel() then triggers
        // is ignored.
        notifyFinished(InterruptedException("Operation canceled"))
        webSocket.cancel()
    }

    /**
     * Keeps OkHttp's outgoing queue topped up until the time is over. Messages start at 8 KiB and
     * double, up to 1 MiB, while they are smaller than 1/16 of the bytes queued so far (the ndt7
     * scaling rule). Their content is random, so a compressing connection can't shrink them.
     */
    private fun upload(webSocket: WebSocket) {
        var message = newMessage(MIN_MESSAGE_SIZE)
        while (!isFinished) {
            if (System.nanoTime() - startTime >= uploadDuration) {
                // Bytes still queued are not counted: the result holds what went out in time.
                val result = NdtResult(startTime, bytesSent(webSocket))
                webSocket.close(1000, null)
                notifyFinished(null, result)
                return
            }
            // OkHttp closes a socket whose queue would pass 16 MiB, so a message is only added
            // while it still fits.
            if (webSocket.queueSize() + message.size <= MAX_QUEUE_SIZE) {
                if (!webSocket.send(message)) {
                    // The socket is closing or failed; its listener callback reports how.
                    return
                }
                // This counts bytes handed to OkHttp, not bytes written to the network. bytesSent
                // subtracts what is still queued.
                totalBytesQueued += message.size
                // For example, with 8 KiB messages, n messages make totalBytesQueued / 16 = 512n.
                // So the size first doubles after 17 messages: 139,264 / 16 = 8,704, which is more
                // than 8,192.
                if (message.size < MAX_MESSAGE_SIZE && message.size < totalBytesQueued / SCALING_FRACTION) {
                    message = newMessage(message.size * 2)
                }
            } else {
                // Waits 10 ms instead of spinning while the queue is full.
                Thread.sleep(QUEUE_WAIT_MILLIS)
            }
            // This runs on every pass, including the waits, so reports keep coming while the queue
            // is full.
            notifyProgress(webSocket)
        }
    }

    /**
     * For example, 3 MiB queued with 1 MiB still waiting gives 2 MiB.
     */
    private fun bytesSent(webSocket: WebSocket) = totalBytesQueued - webSocket.queueSize()

    /**
     * One random message is made per size and sent again and again until the size doubles.
     */
    private fun newMessage(size: Int): ByteString = Random.nextBytes(size).toByteString()

    @Synchronized
    private fun notifyProgress(webSocket: WebSocket) {
        if (isFinished) {
            return
        }
        val current = System.nanoTime()
        // The comparison is strict and previous starts one interval ahead, so the first report
        // comes more than 500 ms after onOpen.
        if (current - previous > progressInterval) {
            previous = current
            onProgress(NdtResult(startTime, bytesSent(webSocket)))
        }
    }

    /**
     * Only the first call counts. Later closes, failures or cancels are dropped. Without a result
     * the finish reports the bytes sent so far.
     */
    @Synchronized
    private fun notifyFinished(error: Throwable?, result: NdtResult? = null) {
        if (isFinished) {
            return
        }
        isFinished = true
        error?.let { onError(it) } ?: onFinished(result ?: NdtResult(startTime, bytesSent(webSocket)))
    }

    private companion object {
        const val MIN_MESSAGE_SIZE = 1 shl 13
        const val MAX_MESSAGE_SIZE = 1 shl 20
        const val MAX_QUEUE_SIZE = 1L shl 24
        const val SCALING_FRACTION = 16
        const val QUEUE_WAIT_MILLIS = 10L
    }
}
