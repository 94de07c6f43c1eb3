/*
 * Fetches the owner's presenter from PresenterStore by instanceId, so a recreated owner with the
 * same id gets the same instance. It then drives that presenter from lifecycle events: start
 * attaches the view, stop detaches it, and destroy drops and destroys it.
 */
package no.welrolin.selfservice.ui.screens

import androidx.lifecycle.Lifecycle
import no.welrolin.selfservice.data.extensions.noDispose

fun <V : BaseView, P : BasePresenter2<V>> PresenterOwner.managePresenter(view: V, creator: () -> P): P {
    val presenter = PresenterStore.findOrCreate(this.instanceId, creator)
    lifecycleObservable
            .subscribe {
                when (it) {
                    Lifecycle.Event.ON_START -> {
                        presenter.attachView(view)
                    }
                    Lifecycle.Event.ON_STOP -> {
                        presenter.detachView()
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // The store entry is removed first, so a later lookup with this id builds
                        // a fresh presenter.
                        PresenterStore.remove(this.instanceId)
                        presenter.destroy()
                    }
                    else -> {
                    }
                }
            }
            .noDispose()

    return presenter
}
