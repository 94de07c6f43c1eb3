/*
 * Acts as a process-wide bus: post pushes any object into one serialized relay, and subscribe
 * passes later events of the given class to its callback.
 */
package no.welrolin.selfservice.ui.utils

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.disposables.Disposable

object RxBus {

    private val bus: Relay<Any> = PublishRelay.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.accept(event)
    }

    fun <T> subscribe(eventType: Class<T>, subscriber: (T) -> Unit): Disposable {
        return bus.ofType(eventType).subscribe(subscriber::invoke)
    }
}
