package com.renteto.wifisdk.ui.base

import android.util.Log
import com.renteto.wifisdk.WiFiSdk
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base class for the WiFi SDK presenters.
 */
abstract class BaseWiFiPresenter<V> {

    /**
     * A [CompositeDisposable] cleared when the view is detached.
     */
    private val disposablesOnDetach = CompositeDisposable()

    /**
     * A [CompositeDisposable] cleared when the presenter is destroyed.
     */
    private val disposablesOnDestroy = CompositeDisposable()

    /**
     * The view the presenter is attached to or null if it is not attached to any view.
     */
    private var currentView: V? = null

    /**
     * The view the presenter is attached to.
     *
     * @return view the presenter is attached to or null
     */
    protected val view: V?
        get() = currentView

    /**
     * Called by the view to attach it to the presenter.
     *
     * @param view The view the presenter should be attached.
     */
    fun attachView(view: V) {
        // Set before onAttachView so subclasses can already read view and isAttached.
        currentView = view
        onAttachView(view)
    }


    /**
     * Called when the view is resumed.
     */
    fun resumeView() {
        // Callers must attach first; with no view this throws a NullPointerException.
        onResumeView(currentView!!)
    }

    /**
     * Called when presenter should be detached from the view.
     */
    fun detachView() {
        // Runs before the subscriptions are cleared and while view is still set.
        onDetachView()
        // clear keeps the composite usable, so a later attach can add subscriptions again.
        disposablesOnDetach.clear()

        currentView = null
    }

    /**
     * Called when the presenter should be destroyed.
     */
    fun destroy() {
        // Cancels long-lived work before onDestroy; the detach subscriptions are left to
        // detachView.
        disposablesOnDestroy.clear()
        onDestroy()
    }

    /**
     * Checks whether the view is attached to the presenter.
     *
     * @return true if the view is attached to the presenter, else false.
     */
    val isAttached: Boolean
        get() = currentView != null

    /**
     * Implementations should use this method to do any initial actions or to start any tasks
     * related to the view needed when the view is attached.
     */
    protected open fun onAttachView(view: V) {}

    /**
     * Implementations should use this method to do any initial actions or to start any tasks
     * related to the view needed when the view is resumed. This method will only be called when the
     * view is attached and ready to get resumed.
     */
    protected open fun onResumeView(view: V) {}

    /**
     * Implementations should use this method to do any initial actions or to start clean tasks
     * related to the view when the view is detached. This method can be called without view being
     * attached to the presenter.
     */
    protected open fun onDetachView() {}

    /**
     * Implementations should use this method to do any initial actions or to start clean tasks
     * related to the view when the presenter is destroyed. This method can be called without view
     * being attached to the presenter.
     */
    protected open fun onDestroy() {}

    /**
     * Errors are logged rather than thrown, so a failing stream cannot crash the app; results are
     * ignored.
     */
    protected fun Completable.subscribeUntilDetached() {
        disposablesOnDetach.add(subscribe({ }, { logError(it) }))
    }

    protected fun Observable<*>.subscribeUntilDetached() {
        disposablesOnDetach.add(subscribe({ }, { logError(it) }))
    }

    protected fun Single<*>.subscribeUntilDetached() {
        disposablesOnDetach.add(subscribe({ }, { logError(it) }))
    }

    /**
     * Outlives detach, for work that must finish across a stop and start.
     */
    protected fun Single<*>.subscribeUntilDestroy() {
        disposablesOnDestroy.add(subscribe({ }, { logError(it) }))
    }

    protected fun Flowable<*>.subscribeUntilDetached() {
        disposablesOnDetach.add(subscribe({ }, { logError(it) }))
    }

    protected fun Flowable<*>.subscribeUntilDestroy() {
        disposablesOnDestroy.add(subscribe({ }, { logError(it) }))
    }

    /**
     * Adds an existing subscription so destroy cancels it.
     */
    protected fun Disposable.unsubscribeOnDestroy() {
        disposablesOnDestroy.add(this)
    }

    /**
     * Adds an existing subscription so the next detachView cancels it.
     */
    protected fun Disposable.unsubscribeOnDetach() {
        disposablesOnDetach.add(this)
    }

    private fun logError(throwable: Throwable) {
        // Errors are silent unless the SDK runs in debug mode.
        if (WiFiSdk.isDebug) {
            Log.e(this@BaseWiFiPresenter.javaClass.simpleName, "Exception", throwable)
        }
    }
}
