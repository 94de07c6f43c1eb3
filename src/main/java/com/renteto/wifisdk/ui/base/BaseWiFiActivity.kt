/*
 * Ties a presenter's lifetime to this activity: the lifecycle observer registered in
 * applyPresenter attaches the view on start, resumes it on resume, detaches it on stop and
 * destroys the presenter on destroy, so subclasses call applyPresenter once and never drive the
 * presenter by hand.
 */
package com.renteto.wifisdk.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

abstract class BaseWiFiActivity : AppCompatActivity() {

    internal fun <V, P : BaseWiFiPresenter<V>> applyPresenter(view: V, presenter: P): P {
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                presenter.attachView(view)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                presenter.resumeView()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                presenter.detachView()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                presenter.destroy()
            }

        })

        return presenter
    }

    /**
     * Up navigation is treated as a back press and always reported as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
