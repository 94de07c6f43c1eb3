/*
 * Holds a screen's nullable view and collects its Rx subscriptions. Callers subscribe with the
 * extensions below, which send every error through logError before their own handler, then pass
 * the returned Disposable to unsubscribeOnDestroy. onViewDestroyed disposes all collected
 * subscriptions at once and drops the view.
 */
package no.welrolin.selfservice.ui.screens

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

abstract class BasePresenter<V : BaseView>(view: V?) {

    /**
     * Subclasses may replace it, but other classes can only read it; it is null once
     * onViewDestroyed has run.
     */
    var view: V? = view
        protected set

    private val disposables = CompositeDisposable()

    open fun onViewCreated() {}

    /**
     * An override that skips super leaves subscriptions live and the view referenced.
     */
    open fun onViewDestroyed() {
        disposables.dispose()
        view = null
    }

    /**
     * Empty defaults let a caller pass only the callbacks it needs.
     */
    protected inline fun Completable.subscribe(crossinline doOnComplete: () -> Unit = {}, crossinline doOnError: (Throwable) -> Unit = {}): Disposable
        = subscribe(Action { doOnComplete() }, Consumer {
            logError(it)
            doOnError(it)
        })

    protected inline fun <T> Flowable<T>.subscribe(crossinline doOnNext: (T) -> Unit = {}, crossinline doOnError: (Throwable) -> Unit = {}, crossinline doOnComplete: () -> Unit = {}): Disposable
        = subscribe(Consumer<T> { doOnNext(it) }, Consumer {
            logError(it)
            doOnError(it)
        }, Action { doOnComplete() })

    protected inline fun <T> Observable<T>.subscribe(crossinline doOnNext: (T) -> Unit = {}, crossinline doOnError: (Throwable) -> Unit = {}, crossinline doOnComplete: () -> Unit = {}): Disposable
        = subscribe(Consumer<T> { doOnNext(it) }, Consumer {
            logError(it)
            doOnError(it)
        }, Action { doOnComplete() })

    protected inline fun <T> Single<T>.subscribe(crossinline doOnSuccess: (T) -> Unit = {}, crossinline doOnError: (Throwable) -> Unit = {}): Disposable
        = subscribe(Consumer<T> { doOnSuccess(it) }, Consumer {
            logError(it)
            doOnError(it)
        })

    /**
     * Once the composite is disposed, anything added here is disposed at once, so a late
     * subscription cannot outlive the screen.
     */
    protected fun Disposable.unsubscribeOnDestroy() = disposables.add(this)
    // The plain form of the extension above, under another JVM name so the two don't clash.
    @JvmName("unsubscribeOnDestroyOf")
    protected fun unsubscribeOnDestroy(disposable: Disposable) = disposables.add(disposable)

    fun logError(throwable: Throwable) {
        // Errors are currently not logged anywhere.
    }
}
