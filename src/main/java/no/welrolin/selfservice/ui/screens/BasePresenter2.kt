/*
 * Base for presenters that hold a nullable view between attach and detach and track Rx
 * subscriptions in two scopes: one cleared on detach and one cleared on destroy. The
 * subscribeWithErrorHandler extensions ignore emitted values and send errors to logError. Callers
 * then register the returned Disposable with unsubscribeOnDetach or unsubscribeOnDestroy, so the
 * owner's lifecycle decides when each subscription ends.
 */
package no.welrolin.selfservice.ui.screens

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter2<V : BaseView> {
    protected var view: V? = null
    /**
     * Subscriptions that live until destroy(), across any number of attach and detach cycles.
     */
    private val disposables = CompositeDisposable()
    /**
     * Subscriptions bound to one attachment; they are disposed on every detachView().
     */
    private val disposablesOnDetach = CompositeDisposable()

    fun attachView(view: V) {
        this.view = view
        onAttachView(view)
    }

    fun detachView() {
        // clear() disposes the contents but leaves the container usable, so a later attach can add
        // new subscriptions.
        disposablesOnDetach.clear()
        onDetachView()
        // The view is nulled only after onDetachView, so the hook can still reach it.
        view = null
    }

    fun destroy() {
        disposables.clear()
        onDestroy()
    }

    protected fun <T> Observable<T>.subscribeWithErrorHandler(): Disposable = subscribe({}, this@BasePresenter2::logError)
    protected fun Completable.subscribeWithErrorHandler(): Disposable = subscribe({}, this@BasePresenter2::logError)
    protected fun <T> Single<T>.subscribeWithErrorHandler(): Disposable = subscribe({}, this@BasePresenter2::logError)
    /**
     * Unlike the other overloads, this one returns nothing and registers itself for detach.
     */
    protected fun <T> Maybe<T>.subscribeWithErrorHandler() {
        subscribe({}, this@BasePresenter2::logError).unsubscribeOnDetach()
    }

    protected fun Disposable.unsubscribeOnDetach() = disposablesOnDetach.add(this)
    protected fun Disposable.unsubscribeOnDestroy() = disposables.add(this)
    // The plain forms of the extensions above, under other JVM names so the two don't clash.
    @JvmName("subscribeWithErrorHandlerOf")
    protected fun <T> subscribeWithErrorHandler(observable: Observable<T>): Disposable = observable.subscribeWithErrorHandler()
    @JvmName("unsubscribeOnDetachOf")
    protected fun unsubscribeOnDetach(disposable: Disposable) = disposable.unsubscribeOnDetach()
    @JvmName("unsubscribeOnDestroyOf")
    protected fun unsubscribeOnDestroy(disposable: Disposable) = disposable.unsubscribeOnDestroy()

    protected open fun onAttachView(view: V) {}
    protected open fun onDetachView() {}
    protected open fun onDestroy() {}

    fun logError(throwable: Throwable) {
    }
}
