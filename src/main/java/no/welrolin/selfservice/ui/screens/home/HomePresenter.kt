/*
 * Supplies the home screen with account details from the injected AccountRepository, and clears
 * the stored access token on logout or back-exit. The name and customer id both come from the
 * customer link whose guid matches selectedCustomerLinkGuid.
 */
package no.welrolin.selfservice.ui.screens.home

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.model.Account
import no.welrolin.selfservice.data.prefs.AppPreferences
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class HomePresenter(view: HomeView) : BasePresenter<HomeView>(view) {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    init {
        // Injection runs in init, so both lateinit fields are set before any method reads them.
        Injector.component.inject(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        Analytics.logEvent("main_screen_opened")
    }

    /**
     * The account is read fresh on each access, so a header rebuilt after a switch shows the new
     * account.
     */
    private val account: Account?
        get() = accountRepository.account

    /**
     * Returns null when there is no account, no links, or no link matching the selected guid.
     */
    fun getAccountName(): String? = account?.customerLinks
        ?.firstOrNull { it.guid == account?.selectedCustomerLinkGuid }
        ?.name

    fun getAccountPhoneNumber() = account?.phoneNumber

    fun getAccountCustomerId(): String? = account?.customerLinks
        ?.firstOrNull { it.guid == account?.selectedCustomerLinkGuid }
        ?.id

    val hasMultipleCustomerLinks: Boolean
        get() = account?.customerLinks?.count() ?: 0 > 1

    fun logOut() {
        clearAccessToken()
    }

    fun clearAccessToken() {
        // Logout and back-exit both end here, at a null token in preferences.
        appPreferences.accessToken = null
    }
}
