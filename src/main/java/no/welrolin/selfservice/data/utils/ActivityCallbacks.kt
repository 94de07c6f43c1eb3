package no.welrolin.selfservice.data.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks that do nothing, so subclasses override only what they need.
 */
open class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Empty bodies: overriding one event leaves the others doing nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Keeps the activity on top: the one created or resumed last, until it is destroyed.
     */
    class Tracker : ActivityCallbacks() {
        /**
         * Null before any activity is created and after the tracked one is destroyed. Until then
         * it holds the activity strongly.
         */
        var topActivity: Activity? = null
            private set

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            topActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            topActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Compared by identity, so destroying any other activity leaves topActivity unchanged.
            if (topActivity === activity) topActivity = null
        }
    }
}
