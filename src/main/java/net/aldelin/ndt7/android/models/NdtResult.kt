package net.aldelin.ndt7.android.models

/**
 * Bytes moved since the test started, with the time elapsed taken when the result is made, so the
 * speed of one result does not change as it is read later.
 */
class NdtResult(
    val startTimeNanos: Long,
    val bytes: Long
) {
    /**
     * Fixed at construction. For example, 2,500,000 bytes over 2 s gives 2,500,000 × 8 / 2 / 1e6 =
     * 10 Mbps.
     */
    val elapsedNanos = System.nanoTime() - startTimeNanos

    /**
     * Bits per elapsed second, in millions; 0.0 before any time has passed.
     */
    val mbps: Double
        get() = if (elapsedNanos <= 0) 0.0 else bytes * 8.0 / (elapsedNanos / 1e9) / 1e6
}
