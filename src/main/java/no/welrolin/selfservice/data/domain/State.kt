/*
 * Closed set of request states: idle, loading, or error holding its throwable.
 */
package no.welrolin.selfservice.data.domain

sealed class State {

    object Idle : State()

    object Loading : State()

    data class Error(val throwable: Throwable) : State()
}
