/*
 * RxJava helpers for progress flags, fire-and-forget Completables and disposables.
 */
package com.renteto.wifisdk.ext

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * True passes through at once, while false waits 250 ms; switchMap drops a pending false when a
 * newer value arrives, which hides brief gaps in progress.
 */
fun Observable<Boolean>.delayProgress(scheduler: Scheduler): Observable<Boolean> {
    return switchMap {
        val observable = Observable.just(it)
        if (!it) {
            observable.delay(250, TimeUnit.MILLISECONDS, scheduler)
        } else {
            observable
        }
    }
}

/**
 * Both handlers are empty, so any error is swallowed.
 */
fun Completable.exec() = subscribe({}, {})

fun Disposable.noDispose() {
    // no-op
}
