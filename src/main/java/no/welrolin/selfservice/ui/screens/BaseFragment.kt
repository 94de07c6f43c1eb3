package no.welrolin.selfservice.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.ParameterizedType
import java.util.UUID

// constants
private const val STATE_INSTANCE_ID = "state_instance_id"

abstract class BaseFragment<B : ViewBinding>: Fragment(), PresenterOwner {
    private lateinit var storedInstanceId: String

    /**
     * Invoked from [onHiddenChanged] with the new hidden state.
     */
    private var onHiddenCallback: ((Boolean) -> Unit)? = null

    /*
     * Emits the presenter lifecycle: ON_START while started and visible, ON_STOP otherwise, ON_DESTROY when finishing
     */
    override val lifecycleObservable = BehaviorSubject.create<Lifecycle.Event>()!!

    private var _bindings: B? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    protected val bindings: B
        get() = _bindings!!

    protected val disposables = CompositeDisposable()

    /*
     * Handle lifecycle events by observing itself
     */
    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            var isHidden = this@BaseFragment.isHidden
            // Starts stopped so no ON_START is emitted before onStart.
            var isStopped = true

            init {
                onHiddenCallback = {
                    isHidden = it
                    applyPresenterLifecycle()
                }
            }

            private fun applyPresenterLifecycle() {
                lifecycleObservable.onNext(
                    if (isHidden || isStopped) {
                        ON_STOP
                    } else {
                        ON_START
                    }
                )
            }

            override fun onStart(owner: LifecycleOwner) {
                isStopped = false
                applyPresenterLifecycle()
            }

            override fun onStop(owner: LifecycleOwner) {
                isStopped = true

                /*
                 * Treat onStop as final and go back again in onStart
                 */
                applyPresenterLifecycle()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // A plain configuration change still completes the subject, but only a real finish
                // emits ON_DESTROY first, so subscribers can tell the two apart.
                if (isFinishing()) {
                    // Clear our callback
                    onHiddenCallback = null

                    // Forward event before finishing up
                    lifecycleObservable.onNext(ON_DESTROY)
                }

                // After completion no further events are delivered, so a recreated fragment needs
                // a new instance to emit again.
                lifecycleObservable.onComplete()
            }
        })

        // This result is discarded, so it does not filter lifecycleObservable itself.
        lifecycleObservable.distinctUntilChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Identifies this instance, kept across recreation
         */
        storedInstanceId = savedInstanceState?.getString(STATE_INSTANCE_ID) ?: UUID.randomUUID().toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the view binding of type B via its static inflate method
        // Walks up the superclass chain to the first generic superclass and takes its first type
        // argument, so B must be declared directly on a subclass and not left as a type variable.
        val type = javaClass.findParameterizedType().actualTypeArguments[0]
        // Generated view bindings expose a static inflate(LayoutInflater, ViewGroup, boolean); a
        // binding class without it throws NoSuchMethodException here.
        val method = (type as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        @Suppress("UNCHECKED_CAST")
        _bindings = method.invoke(null, layoutInflater, container, false) as B

        return bindings.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_INSTANCE_ID, instanceId)
    }

    final override val instanceId: String
        get() = storedInstanceId

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onHiddenCallback?.invoke(hidden)
    }

    internal fun isFinishing(): Boolean {
        activity?.run {
            if(isFinishing) {
                return true
            }
        }

        // Check parent fragments
        if (isStateSaved) {
            return false
        }
        // A child fragment is finishing when any ancestor is being removed, even if its own
        // isRemoving is false.
        var parent: Fragment? = parentFragment
        while (parent != null) {
            if (parent.isRemoving) {
                return true
            }
            parent = parent.parentFragment
        }
        return isRemoving
    }

    /*****************************************************************
     * Overridables
     */
    override fun onDestroyView() {
        // Cleared, not disposed: the CompositeDisposable still accepts new disposables afterwards,
        // so subscriptions added after a second onCreateView stay active.
        disposables.clear()

        // Accessing bindings after this point throws NullPointerException.
        _bindings = null

        super.onDestroyView()
    }

    /*****************************************************************
     * Helpers
     */
    /**
     * Traverse and get java class's [ParameterizedType].
     */
    private fun Class<*>.findParameterizedType(): ParameterizedType {
        val genericSuperclass = this.genericSuperclass
        return when (genericSuperclass) {
            is Class<*> -> {
                genericSuperclass.findParameterizedType()
            }
            is ParameterizedType -> {
                genericSuperclass
            }
            else -> {
                throw ClassCastException("$name cannot be cast to javaClass")
            }
        }
    }
}
