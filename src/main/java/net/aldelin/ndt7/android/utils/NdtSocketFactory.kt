package net.aldelin.ndt7.android.utils

import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The WebSocket subprotocol an ndt7 server requires; it refuses the upgrade without it.
 */
private const val NDT7_PROTOCOL = "net.measurementlab.ndt.v7"

internal object NdtSocketFactory {

    /**
     * Starts connecting at once; the listener hears onOpen once the upgrade succeeds. OkHttp takes
     * ws:// and wss:// URLs as they are.
     */
    fun establishSocket(uri: URI, httpClient: OkHttpClient, listener: WebSocketListener): WebSocket {
        // Only the subprotocol header is added; OkHttp sets the other upgrade headers itself.
        val request = Request.Builder()
            .url(uri.toString())
            .header("Sec-WebSocket-Protocol", NDT7_PROTOCOL)
            .build()
        // Returns at once. Connection failures arrive through listener.onFailure, not as an
        // exception here.
        return httpClient.newWebSocket(request, listener)
    }
}
