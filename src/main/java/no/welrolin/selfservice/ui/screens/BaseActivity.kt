/*
 * Base activity that inflates a view binding found by reflection from its generic type arguments
 * and owns an optional presenter. onCreate restores or creates a per-instance id, asks the
 * subclass for a presenter, inflates the binding and sets the recents entry. The presenter is told
 * the view exists in onPostCreate and that it is gone in onDestroy, before the activity's
 * disposables are cleared. Lifecycle events are published through a subject for observers, and
 * contexts are wrapped by Injector.lokaliseService.
 */
package no.welrolin.selfservice.ui.screens

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.ParameterizedType
import java.util.UUID
import no.welrolin.selfservice.R
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.extensions.color

private const val STATE_INSTANCE_ID = "state_instance_id"

abstract class BaseActivity<B : ViewBinding, P : Any> : AppCompatActivity(), PresenterOwner, BaseView {
    final override lateinit var instanceId: String
        private set

    protected lateinit var bindings: B
        private set

    protected val disposables = CompositeDisposable()

    /**
     * Set in onCreate when createPresenter returns non-null; otherwise a subclass sets it through
     * the protected setter.
     */
    lateinit var presenter: P
        protected set

    /**
     * A BehaviorSubject replays the latest event to late subscribers. ON_DESTROY is sent only when
     * the activity is finishing, so recreation for a configuration change just completes the
     * stream without it.
     */
    override val lifecycleObservable = BehaviorSubject.create<Lifecycle.Event>().apply {
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                onNext(Lifecycle.Event.ON_START)
            }

            override fun onStop(owner: LifecycleOwner) {
                onNext(Lifecycle.Event.ON_STOP)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                if (isFinishing) {
                    onNext(Lifecycle.Event.ON_DESTROY)
                }
                onComplete()
            }
        })
        distinctUntilChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the saved id keeps the same instanceId across recreation; a fresh UUID is used
        // only on first creation.
        instanceId = savedInstanceState?.getString(STATE_INSTANCE_ID) ?: UUID.randomUUID().toString()
        createPresenter()?.let { presenter = it }

        @Suppress("UNCHECKED_CAST")
        val bindingClass = (findParameterizedType(javaClass).actualTypeArguments[0] as Class<B>)
        /*
        * Bindings without inflate(inflater) fall back to inflate(inflater, parent),
        * which attaches the views to the content view itself
        * */
        bindings = try {
            // The single-argument inflate leaves the root detached, so it is set as the content
            // view here.
            val method = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            (method.invoke(null, layoutInflater) as B).apply { setContentView(root) }
        } catch (e: NoSuchMethodException) {
            val method = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            method.invoke(null, layoutInflater, findViewById<View>(android.R.id.content)) as B
        }

        // From API 28 the task description takes the icon's resource id; older versions need the
        // icon decoded into a bitmap.
        setTaskDescription(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ActivityManager.TaskDescription(
                    null,
                    R.mipmap.ic_launcher,
                    color(R.color.window_background)
                )
            } else {
                ActivityManager.TaskDescription(
                    null,
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher),
                    color(R.color.window_background)
                )
            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so onCreate can restore it.
        outState.putString(STATE_INSTANCE_ID, instanceId)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        (presenter as? BasePresenter<*>)?.onViewCreated()
    }

    override fun onDestroy() {
        (presenter as? BasePresenter<*>)?.onViewDestroyed()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_fade_out)
    }

    protected open fun createPresenter(): P? = null

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup through this activity goes via the service's wrapper around the
        // base context.
        super.attachBaseContext(Injector.lokaliseService.wrap(newBase))
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val res = super.createConfigurationContext(overrideConfiguration)
        // On API 25 and lower, configuration contexts are wrapped as well; newer versions return
        // them unchanged.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) Injector.lokaliseService.wrap(res) else res
    }

    protected val origContext: Context
        get() = Injector.lokaliseService.unWrap(baseContext)

    /**
     * Climbs the superclass chain to the first generic superclass, e.g. Screen :
     * BaseActivity<ScreenBinding, ScreenPresenter> yields BaseActivity<ScreenBinding,
     * ScreenPresenter>, whose first argument is the binding class. An intermediate generic
     * superclass is returned instead if one comes first. Reaching the top of the chain, where the
     * superclass is null, throws ClassCastException.
     */
    private fun findParameterizedType(clazz: Class<*>?): ParameterizedType {
        val superclass = clazz!!.genericSuperclass
        if (superclass is ParameterizedType) {
            return superclass
        } else when (superclass) {
            !is Class<*> ->
                throw ClassCastException("${clazz.name} cannot be cast to javaClass")
        }
        return findParameterizedType(superclass as Class<*>?)
    }
}
