/*
 * Wraps a data subject, a state subject and a loader into a Request whose update function runs the
 * loader on the injected scheduler. Progress is reported through the state subject: Loading then
 * Idle on success, or Loading, Error and Idle on failure. The data subject is handed to Request
 * unchanged.
 */
package no.welrolin.selfservice.data.services

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

import no.welrolin.selfservice.data.domain.Request
import no.welrolin.selfservice.data.domain.State

class RequestManager(
    private val ioScheduler: Scheduler
) {

    fun<T> requestOf(
        data: BehaviorSubject<T>,
        state: BehaviorSubject<State>,
        loader: () -> Completable
    ): Request<T> {
        val caller: String? = null
        val update: () -> Unit = update@{
            // ignore update requests while a load is in progress
            if (state.value is State.Loading) {
                log(caller) { "Update: already loading" }
                return@update
            }
            log(caller) { "Update: started" }
            state.onNext(State.Loading)
            loader()
                .subscribeOn(ioScheduler)
                .subscribe({
                    log(caller) { "Update: success" }
                    state.onNext(State.Idle)
                }, {
                    log(caller) { "Update: $it" }
                    // Error is followed at once by Idle, so subscribers see the failure but the
                    // state settles at Idle and a later update can run again.
                    state.onNext(State.Error(it))
                    state.onNext(State.Idle)
                })
        }
        return Request(data, state, update)
    }

    private fun log(caller: String?, message: () -> String) {
    }
}
