/*
 * Supplies the chat bridge with account identifiers: the repository is injected in init, account
 * and two IDs are read lazily once, and customerId is recomputed on every read.
 */
package no.welrolin.selfservice.ui.screens.events.chat

import javax.inject.Inject

import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter2

class WebChatPresenter : BasePresenter2<WebChatView>() {
    @Inject
    lateinit var accountRepository: AccountRepository

    private val account by lazy { accountRepository.account }
    val customerGuid by lazy { account?.selectedCustomerLinkGuid }
    val activationId by lazy { account?.activationId }

    /**
     * Null when there is no account or no customer link matches the selected GUID.
     */
    val customerId
        get() = account?.customerLinks?.firstOrNull { it.guid == account?.selectedCustomerLinkGuid }?.id

    init {
        Injector.component.inject(this)
        Analytics.logEvent("web_chat_screen_opened")
    }
}
