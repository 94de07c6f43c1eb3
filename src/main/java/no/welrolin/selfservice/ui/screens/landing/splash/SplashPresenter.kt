/*
 * Runs the start-up sequence behind the splash screen. When the view attaches, it may first ask
 * for the notification permission. Then checkService loads the service-down warning and error
 * articles and checks for new terms, all in parallel. It hands any articles to the Navigator and
 * opens the next screen once all three finish. The permission result, granted or not, also leads
 * into checkService, and a failed task shows the view's error dialog, from which reload starts
 * over.
 */
package no.welrolin.selfservice.ui.screens.landing.splash

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.cms.articles.ArticlesRepository
import no.welrolin.selfservice.data.repositories.terms.TermsRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter2
import no.welrolin.selfservice.ui.screens.landing.Navigator

class SplashPresenter(
    private val activity: SplashActivity
) : BasePresenter2<SplashView>() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var articleRepository: ArticlesRepository

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var termsRepository: TermsRepository

    init {
        Injector.component.inject(this)
        Analytics.logEvent("splash_screen_opened")
    }

    /**
     * This is registered while the presenter is constructed inside the activity's onCreate, since
     * the Activity Result API needs registration before the activity is started. The callback
     * ignores the grant result and always goes on to checkService.
     */
    private val requestPostNotificationPermissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            checkService()
        }

    override fun onAttachView(view: SplashView) {
        checkNotificationPermissionGranted()
    }

    fun reload() {
        checkService()
    }

    private fun checkService() {
        // mergeArrayDelayError runs the three tasks together and reports an error only after all
        // of them have ended. So the articles still reach the Navigator when the terms check
        // fails.
        val serviceDownTasks = Completable
            .mergeArrayDelayError(
                articleRepository.serviceDownWarningArticle
                    .doOnSuccess {
                        // Only a loaded article is logged, but the value, null or not, is always
                        // passed to the Navigator.
                        if (it.value != null) {
                            Analytics.logEvent("service_down_warning_loaded")
                        }
                        navigator.setPendingServiceWarning(it.value)
                    }
                    .ignoreElement(),
                articleRepository.serviceDownErrorArticle
                    .doOnSuccess {
                        if (it.value != null) {
                            Analytics.logEvent("service_down_error_loaded")
                        }
                        navigator.setPendingServiceError(it.value)
                    }
                    .ignoreElement(),
                termsRepository.checkNewTerms()
                    .doOnComplete { Analytics.logEvent("splash_terms_check_success") }
                    .doOnError { Analytics.logEvent("splash_terms_check_failed") }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(navigator::openNextScreen)
            .doOnError { view?.showError() }
            .subscribeWithErrorHandler()
        // The subscription is tied to the view's detach through unsubscribeOnDetach.
        unsubscribeOnDetach(
            serviceDownTasks
        )
    }

    // Asks for the notification permission at most once every 90 days
    private fun checkNotificationPermissionGranted() {
        // Example: if the stored time is 0, the gap spans decades and the prompt branch runs. A
        // prompt 89 days and 23 hours ago converts to 89 days, because conversion truncates, so it
        // is skipped.
        val now = Date(System.currentTimeMillis())
        val latest = Date(appPreferences.latestPostNotificationPermissionPrompt)
        val millisSinceLastPrompt = now.time - latest.time
        if (TimeUnit.DAYS.convert(millisSinceLastPrompt, TimeUnit.MILLISECONDS) >= 90) {
            // When the permission is already granted, no dialog appears and the checks start at
            // once. Otherwise the launcher's callback starts them after the user answers.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                checkService()
            } else {
                requestPostNotificationPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
            // The timestamp is written in both branches, so a granted permission also restarts the
            // 90-day wait. It is stored right after launch, before the user has answered.
            appPreferences.latestPostNotificationPermissionPrompt = Date().time
        } else {
            checkService()
        }
    }
}
