/*
 * Wraps Crashlytics so collection and exception reporting follow the build's
 * IS_CRASHLYTICS_ENABLED flag.
 */
package no.welrolin.selfservice.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import no.welrolin.selfservice.BuildConfig

class CrashlyticsService {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        crashlytics.setCrashlyticsCollectionEnabled(BuildConfig.IS_CRASHLYTICS_ENABLED)
    }

    fun recordException(throwable: Throwable) {

        // Checked again so that nothing is recorded when the flag is off.
        if (BuildConfig.IS_CRASHLYTICS_ENABLED) {
            crashlytics.recordException(throwable)
        }
    }
}
