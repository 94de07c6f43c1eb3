// Replacement for the ndt7 locate service and an ndt7 measurement server (the real ones can't be
// had): one MockWebServer that answers the locate call with download and upload URLs on itself,
// streams binary WebSocket messages on /ndt/v7/download for a bounded time and then closes with
// 1000, and on /ndt/v7/upload reads the client's messages, counting bytes, until the client closes.
// It imports no app class; it speaks the locate JSON and the ndt7 WebSocket protocol.
package net.aldelin.ndt7.server

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString

class Ndt7Server(
    /** How long the download streams before the server closes it. */
    private val downloadMillis: Long = 1000
) {

    val server = MockWebServer()

    /** When set, the locate call answers 500. */
    @Volatile
    var failLocate = false

    val locateCalls = AtomicInteger()
    val downloadBytesSent = AtomicLong()
    val uploadBytesReceived = AtomicLong()

    /** Whether the last upload ended with the client's close. */
    @Volatile
    var uploadClosedByClient = false
        private set

    val locateUrl: String
        get() = server.url(LOCATE_PATH).toString()

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path?.substringBefore('?')) {
                LOCATE_PATH -> locate()
                DOWNLOAD_PATH -> upgrade(request, DownloadListener())
                UPLOAD_PATH -> upgrade(request, UploadListener())
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
    }

    fun shutdown() = server.shutdown()

    private fun locate(): MockResponse {
        locateCalls.incrementAndGet()
        if (failLocate) return MockResponse().setResponseCode(500).setBody("locate failed")
        // The real locate service gives wss URLs under the wss keys; here those keys hold plain ws
        // URLs to this server.
        val base = "ws://${server.hostName}:${server.port}"
        return MockResponse()
            .setHeader("Content-Type", "application/json")
            .setBody(
                """{"results":[{"machine":"stand-in","urls":{""" +
                    """"wss:///ndt/v7/download":"$base$DOWNLOAD_PATH?access_token=t",""" +
                    """"wss:///ndt/v7/upload":"$base$UPLOAD_PATH?access_token=t"}}]}"""
            )
    }

    /** ndt7 servers refuse a client without the subprotocol; the header is echoed on the upgrade. */
    private fun upgrade(request: RecordedRequest, listener: WebSocketListener): MockResponse {
        if (request.getHeader("Sec-WebSocket-Protocol") != PROTOCOL) return MockResponse().setResponseCode(400)
        return MockResponse().setHeader("Sec-WebSocket-Protocol", PROTOCOL).withWebSocketUpgrade(listener)
    }

    private inner class DownloadListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // No text measurement messages go out, as M-Lab's ndt7 servers send during a test, so
            // the client gets only binary data.
            thread(name = "ndt7-server-download", isDaemon = true) {
                val end = System.nanoTime() + downloadMillis * 1_000_000
                while (System.nanoTime() < end) {
                    // OkHttp fails a socket whose queue passes 16 MiB, so the queue is kept short.
                    if (webSocket.queueSize() < MAX_QUEUED) {
                        if (!webSocket.send(MESSAGE)) return@thread
                        downloadBytesSent.addAndGet(MESSAGE.size.toLong())
                    } else {
                        Thread.sleep(1)
                    }
                }
                webSocket.close(1000, null)
            }
        }
    }

    private inner class UploadListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            uploadClosedByClient = false
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            uploadBytesReceived.addAndGet(bytes.size.toLong())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            uploadBytesReceived.addAndGet(text.length.toLong())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            uploadClosedByClient = true
            webSocket.close(1000, null)
        }
    }

    companion object {
        const val LOCATE_PATH = "/v2/nearest/ndt/ndt7"
        const val DOWNLOAD_PATH = "/ndt/v7/download"
        const val UPLOAD_PATH = "/ndt/v7/upload"
        const val PROTOCOL = "net.measurementlab.ndt.v7"
        private const val MAX_QUEUED = 1L shl 20
        private val MESSAGE = ByteArray(1 shl 16) { it.toByte() }.toByteString()
    }
}
