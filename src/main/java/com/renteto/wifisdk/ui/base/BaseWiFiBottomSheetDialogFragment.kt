/*
 * Drives a presenter from two inputs, the dialog fragment lifecycle and its hidden flag, and sends
 * both into one state check. applyPresenter keeps hidden, stopped and paused flags that are
 * captured by a lifecycle observer and by a callback that onHiddenChanged calls. Each change
 * recomputes whether the view should be attached and resumed. On ON_DESTROY the callback is
 * removed and the presenter is destroyed.
 */
package com.renteto.wifisdk.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseWiFiBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Holds one entry per applyPresenter call; each entry is removed on destroy so a destroyed
     * presenter stops reacting to hide events.
     */
    internal val presenterHiddenCallbacks: MutableList<(Boolean) -> Unit> = mutableListOf()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenterHiddenCallbacks.forEach { it.invoke(hidden) }
    }

    protected fun <V, P : BaseWiFiPresenter<V>> applyPresenter(view: V, presenter: P): P {
        // Starts as stopped and paused so nothing attaches before ON_START; hidden is seeded from
        // the fragment's current state.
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
        // Hidden or stopped means detach; visible and started means attach, and isAttached keeps
        // attachView from running twice.
        if (isHidden || isStopped) {
            if (presenter.isAttached) {
                presenter.detachView()
            }
        } else if (presenter.isAttached.not()) {
            presenter.attachView(view)
        }

        // Example: un-hiding while started and resumed calls attachView and then resumeView in the
        // same call.
        if (isHidden.not() && isPaused.not() && presenter.isAttached) {
            presenter.resumeView()
        }
    }
}
