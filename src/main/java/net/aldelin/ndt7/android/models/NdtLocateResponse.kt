package net.aldelin.ndt7.android.models

/**
 * The answer of the locate service: the nearest servers first, each with its test URLs keyed by
 * scheme and path, e.g. "wss:///ndt/v7/download" and "wss:///ndt/v7/upload". The keys carry no
 * host; the values are complete URLs with their access token.
 */
class NdtLocateResponse(
    val results: List<Result>? = null
) {
    /**
     * Like results, urls may be null. Neither is replaced with an empty collection.
     */
    class Result(
        val urls: Map<String, String>? = null
    )
}
