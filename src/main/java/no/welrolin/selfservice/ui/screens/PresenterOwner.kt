/*
 * Lets an owner supply a stable presenter key and lifecycle events.
 */
package no.welrolin.selfservice.ui.screens

import androidx.lifecycle.Lifecycle
import io.reactivex.Observable

interface PresenterOwner {
    val instanceId: String
    val lifecycleObservable: Observable<Lifecycle.Event>
}
