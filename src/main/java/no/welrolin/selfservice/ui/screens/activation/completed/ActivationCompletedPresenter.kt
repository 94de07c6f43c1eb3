/*
 * Answers the completed screen's one question, whether the stored account counts as activated,
 * using an injected account repository.
 */
package no.welrolin.selfservice.ui.screens.activation.completed

import javax.inject.Inject
import no.welrolin.selfservice.data.repositories.account.AccountRepository
import no.welrolin.selfservice.services.di.Injector
import no.welrolin.selfservice.ui.screens.BasePresenter

class ActivationCompletedPresenter(view: ActivationCompletedView) : BasePresenter<ActivationCompletedView>(view) {

    @Inject
    lateinit var accountRepository: AccountRepository

    init {
        // Injection must run here, because reading the lateinit repository before it is set
        // throws.
        Injector.component.inject(this)
    }

    /**
     * If there is no account, the answer is false; otherwise it is the account's own flag.
     */
    val isAccountActivated: Boolean
        get() = when(accountRepository.account) {
            null -> false
            else -> accountRepository.account!!.isActivated
        }
}
