package no.welrolin.selfservice

import android.app.Activity
import com.renteto.wifisdk.WiFiSdk
import com.renteto.wifisdk.WiFiSdkConfig
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.api.WelroLinApiClient
import no.welrolin.selfservice.data.api.model.params.UpdatePushTokenParams
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.data.utils.ActivityCallbacks
import no.welrolin.selfservice.push.PushServices
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.utils.Formatters

/**
 * The program's start: builds the dependency graph, then starts analytics, the Wi-Fi SDK, push and
 * the API client's token refresh while any screen is visible.
 */
open class Application : android.app.Application() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var apiClient: WelroLinApiClient

    @Inject
    lateinit var accountRepository: AccountRepository

    override fun onCreate() {
        super.onCreate()
        // The graph must exist before the fields are injected, and every later step uses those
        // fields.
        Injector.init(this)
        Injector.component.inject(this)
        // Analytics needs appPreferences, so it must come after injection.
        Analytics.init(appPreferences)
        Formatters.init(this)
        WiFiSdk.init(this, WiFiSdkConfig())

        PushServices.init(this)
        // This is evaluated each time it is asked. A missing account counts as not activated.
        PushServices.setIsActivatedProvider { accountRepository.account?.isActivated == true }
        // The backend learns each new token of an activated device; a failed update is retried
        // with the next token.
        PushServices.setOnPushTokenChangedListener { token ->
            accountRepository.account?.takeIf { it.isActivated }?.let { account ->
                apiClient.updatePushToken(account.activationId, UpdatePushTokenParams(token))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
            }
        }

        // In the foreground while at least one activity is started.
        registerActivityLifecycleCallbacks(object : ActivityCallbacks() {
            // Counts started minus stopped activities. Moving between activities starts the new
            // one before the old one stops, so the count stays above zero.
            private var startedActivities = 0

            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0) apiClient.isAppInForeground = true
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) apiClient.isAppInForeground = false
            }
        })

        // Runs last, after the SDK, push and foreground tracking are set up.
        accountRepository.performCacheWarmUpSilently()
    }
}
