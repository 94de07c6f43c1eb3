package no.welrolin.selfservice.data.extensions

import io.reactivex.disposables.Disposable

/**
 * Does nothing on purpose; calling it marks a subscription that is deliberately left undisposed.
 */
fun Disposable.noDispose() {
    // This function is just to make it explicit that we won't
    // dispose
}
