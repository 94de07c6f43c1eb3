/*
 * Keeps a presenter in step with this fragment, where being hidden counts like being stopped.
 * Lifecycle events and onHiddenChanged both update flags local to applyPresenter and then call
 * applyPresenterState, which attaches, detaches or resumes the view from the combined flags.
 * Teardown on ON_DESTROY unregisters the hide callback before destroying the presenter.
 */
package com.renteto.wifisdk.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

abstract class BaseWiFiFragment : Fragment() {

    /**
     * Every registered presenter gets each hidden change; entries leave the list when their
     * presenter is destroyed.
     */
    internal val presenterHiddenCallbacks: MutableList<(Boolean) -> Unit> = mutableListOf()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenterHiddenCallbacks.forEach { it.invoke(hidden) }
    }

    fun <V, P : BaseWiFiPresenter<V>> applyPresenter(view: V, presenter: P): P {
        // Stopped and paused default to true, so the first attach waits for ON_START even if the
        // fragment is visible.
        var isHidden = isHidden
        var isStopped = true
        var isPaused = true

        val hiddenCallback = { hidden: Boolean ->
            isHidden = hidden
            applyPresenterState(isHidden, isStopped, presenter, view, isPaused)
        }
        presenterHiddenCallbacks.add(hiddenCallback)

        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                isStopped = false
                applyPresenterState(isHidden, isStopped, presenter, view, isPaused)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                isStopped = true
                applyPresenterState(isHidden, isStopped, presenter, view, isPaused)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                isPaused = false
                applyPresenterState(isHidden, isStopped, presenter, view, isPaused)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                isPaused = true
                applyPresenterState(isHidden, isStopped, presenter, view, isPaused)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                presenterHiddenCallbacks.remove(hiddenCallback)
                presenter.destroy()
            }

        })

        return presenter
    }

    private fun <V, P : BaseWiFiPresenter<V>> applyPresenterState(
        isHidden: Boolean,
        isStopped: Boolean,
        presenter: P,
        view: V,
        isPaused: Boolean
    ) {
        // Detaches only if attached and attaches only if not, so repeated events leave the
        // presenter unchanged.
        if (isHidden || isStopped) {
            if (presenter.isAttached) {
                presenter.detachView()
            }
        } else if (presenter.isAttached.not()) {
            presenter.attachView(view)
        }

        // Runs after attach or detach, so it sees the new state; a paused but visible fragment
        // stays attached without resuming.
        if (isHidden.not() && isPaused.not() && presenter.isAttached) {
            presenter.resumeView()
        }
    }
}
