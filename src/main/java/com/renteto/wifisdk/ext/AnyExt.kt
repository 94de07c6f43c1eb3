package com.renteto.wifisdk.ext

import android.os.Build
import android.os.Looper

private val isMainThread: Boolean
    get() = if(Build.VERSION.SDK_INT>=23) {
        // Looper.isCurrentThread exists only from API 23, so older devices compare thread objects
        // instead.
        Looper.getMainLooper().isCurrentThread
    } else {
        Thread.currentThread() == Looper.getMainLooper().thread
    }

/** Check and throw error if NOT running on the main UI thread */
fun checkInMainThread() {
    if (!isMainThread)
        throw RuntimeException("Method must be called from main thread")
}

/** Check and throw error if running on the main UI thread */
fun checkInWorkerThread() {
    if (isMainThread)
        throw RuntimeException("Method must be called from worker thread")
}

/** Check and throw error if running on the main UI thread before running block */
fun <T> checkInWorkerThreadAndDo(block: () -> T): T {
    // Throws before block runs, so block never executes on the main thread.
    checkInWorkerThread()
    return block()
}
