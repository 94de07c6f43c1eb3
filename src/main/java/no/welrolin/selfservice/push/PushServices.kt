/*
 * Singleton that wires up push messaging: init keeps the application context, builds a PushKit
 * provider with Huawei disabled, sends incoming messages to a RemoteMessagingListener that wraps
 * the notification manager, and makes tokenRepository the token listener. All collaborators are
 * built lazily from appContext, so init must run before token, invalidateToken or anything that
 * reaches them. Touching registrationRepository inside init forces its construction, sharing
 * tokenRepository and the scheduler. When no token is stored yet, init deletes the provider's
 * token.
 */
package no.welrolin.selfservice.push

import android.content.Context

import com.renteto.kits.push.PushKit
import com.renteto.kits.push.model.PushProvider

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import no.welrolin.selfservice.push.services.messaging.RemoteMessagingListener
import no.welrolin.selfservice.push.services.notification.NotificationManager
import no.welrolin.selfservice.push.services.registration.RegistrationRepository
import no.welrolin.selfservice.push.services.token.TokenRepository
import no.welrolin.selfservice.push.services.token.prefs.TokenPreferences

object PushServices {

    //<editor-fold desc="PushServices">

    internal lateinit var appContext: Context

    /**
     * One new-thread scheduler, created on first use and handed to the registration repository.
     */
    internal val scheduler: Scheduler by lazy {
        Schedulers.newThread()
    }

    @JvmSynthetic
    internal var isActivatedProvider: (() -> Boolean)? = null

    @JvmSynthetic
    internal var onPushTokenChangedListener: ((String) -> Unit)? = null

    private val notificationManager: NotificationManager by lazy {
        NotificationManager(context = appContext)
    }

    internal val tokenPreferences: TokenPreferences by lazy {
        TokenPreferences(context = appContext)
    }

    internal val tokenRepository: TokenRepository by lazy {
        TokenRepository(prefs = tokenPreferences)
    }

    private val registrationRepository: RegistrationRepository by lazy {
        RegistrationRepository(
            context = appContext,
            tokenRepository = tokenRepository,
            scheduler = scheduler
        )
    }

    private lateinit var pushProvider: PushProvider
    //</editor-fold>

    //<editor-fold desc="Public methods">
    /**
     * Get the current push token.
     */
    val token: String?
        get() = tokenPreferences.token

    /**
     * Initialize the PushServices
     *
     * THIS MUST BE SET BEFORE [invalidateToken] AND [token]!
     */
    internal fun init(context: Context) {
        // Keeping the application context rather than the caller's avoids holding an activity in a
        // singleton.
        appContext = context.applicationContext

        val options = PushKit.Options.Builder()
            .disableHuawei() // TODO: Remove this to enable support for HMS.
            .build()

        pushProvider = PushKit.getProvider(options)

        pushProvider.setMessageListener(RemoteMessagingListener(notificationManager))
        pushProvider.setTokenListener(tokenRepository)

        // Trigger registration
        registrationRepository

        // Runs after both listeners are set, so tokenRepository is already attached when
        // deleteToken is called.
        if (token == null) {
            invalidateToken()
        }
    }

    fun invalidateToken() {
        // Throws UninitializedPropertyAccessException if init has not yet assigned pushProvider.
        pushProvider.deleteToken()
    }

    /**
     * Each call replaces the previous provider.
     */
    fun setIsActivatedProvider(provider: () -> Boolean) {
        isActivatedProvider = provider
    }

    /**
     * Each call replaces the previous listener.
     */
    fun setOnPushTokenChangedListener(listener: (String) -> Unit) {
        onPushTokenChangedListener = listener
    }
    //</editor-fold>
}
