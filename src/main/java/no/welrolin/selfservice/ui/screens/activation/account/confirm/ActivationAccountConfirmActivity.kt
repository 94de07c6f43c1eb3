/*
 * Asks the user whether an unverified customer link, shown as a name and birth date, belongs to
 * them, and routes onward from the answer. The link comes from saved state or the launch intent.
 * The yes and no buttons pass it to the presenter, which reports back through the view callbacks.
 * After a confirmation, the returned link list decides the next step: confirm another unverified
 * link, activate a single or default link, open account selection, or go to account creation. A
 * successful activation opens the completion screen, and unexpected errors replace the back stack
 * with the error screen.
 */
package no.welrolin.selfservice.ui.screens.activation.account.confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.databinding.ActivationAccountConfirmActivityBinding
import no.welrolin.selfservice.ui.extensions.callSupport
import no.welrolin.selfservice.ui.extensions.getSerializableTyped
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.account.create.ActivationAccountCreateActivity
import no.welrolin.selfservice.ui.screens.activation.account.select.newSelectAccountIntent
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedActivity
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorActivity

class ActivationAccountConfirmActivity : BaseActivity<ActivationAccountConfirmActivityBinding, ActivationAccountConfirmPresenter>(), ActivationAccountConfirmView {

    /**
     * Holds the link that is shown and sent to the presenter. It is replaced when a confirmation
     * returns another unverified link, and it is saved in onSaveInstanceState so that a recreated
     * screen shows the same link.
     */
    private lateinit var unverifiedCustomerLink: CustomerLink

    override fun createPresenter(): ActivationAccountConfirmPresenter {
        return ActivationAccountConfirmPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("confirm_user_screen_opened")
        // Saved state is read before the intent extras, so after recreation the screen uses the
        // link it last showed, which may be a later one than it was launched with.
        val customerLink: CustomerLink? = (savedInstanceState ?: intent.extras)
                ?.getSerializableTyped(EXTRA_UNVERIFIED_CUSTOMER_LINK)

        // only an unverified customer link can be confirmed here
        if (customerLink != null && !customerLink.isVerified) {
            unverifiedCustomerLink = customerLink
        } else {
            finish()
        }

        bindings.textCallUs.setOnClickListener {
            callSupport()
            Analytics.logEvent("confirm_user_click_call_support")
        }

        bindings.buttonConfirmMeYes.setOnClickListener {
            presenter.confirmMe(unverifiedCustomerLink)
            Analytics.logEvent("confirm_user_click_me")
        }

        bindings.buttonConfirmMeNo.setOnClickListener {
            presenter.confirmNotMe(unverifiedCustomerLink)
            Analytics.logEvent("confirm_user_click_not_me")
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate and any state restore, so the name and birth date are filled from
        // the link chosen there.
        updateUnverifiedCustomerLinkUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_UNVERIFIED_CUSTOMER_LINK, unverifiedCustomerLink)
    }

    /**
     * Only the true case changes views, so each result callback must restore the buttons and
     * progress bar itself.
     */
    override fun onInProgress(inProgress: Boolean) {
        if (inProgress) {
            bindings.progressBar.visibility = View.VISIBLE
            bindings.viewGroupConfirmButtons.visibility = View.GONE
        }
    }

    /**
     * The buttons come back so the user can answer again. handleError gets the first chance, and
     * if it returns true the screen stays open.
     */
    override fun onCustomerLinkConfirmFailed(error: Throwable) {
        Analytics.logEvent("confirm_user_link_confirm_failed")
        bindings.progressBar.visibility = View.GONE
        bindings.viewGroupConfirmButtons.visibility = View.VISIBLE
        if (error.handleError(this)) {
            return
        }

        // Unexpected error
        navigateTo(ActivationErrorActivity.getStartIntent(this), clearBackStack = true)
    }

    /**
     * Unlike a confirm failure, this only hides the progress bar and leaves the confirm buttons
     * hidden.
     */
    override fun onSelectCustomerLinkFailed(error: Throwable) {
        Analytics.logEvent("confirm_user_link_confirm_failed")
        bindings.progressBar.visibility = View.GONE
        if (error.handleError(this)) {
            return
        }

        // Unexpected error
        navigateTo(ActivationErrorActivity.getStartIntent(this), clearBackStack = true)
    }

    /**
     * For example, [A unverified, B] shows A again; [B verified and default, C] selects B; [B, C]
     * with neither default opens account selection; and an empty list opens account creation.
     */
    override fun onCustomerLinkConfirmed(customerLinks: List<CustomerLink>) {
        if (customerLinks.isNotEmpty()) {
            val unverifiedLink = customerLinks.firstOrNull { !it.isVerified }
            if (unverifiedLink != null) {
                // another unverified customer link found -> start confirmation for it
                Analytics.logEvent("confirm_user_link_confirm_success")
                // The field is set before the UI update so that the shown text and the next button
                // press both use the new link.
                unverifiedCustomerLink = unverifiedLink
                bindings.viewGroupConfirmButtons.visibility = View.VISIBLE
                bindings.progressBar.visibility = View.GONE
                updateUnverifiedCustomerLinkUi()
                showFoundAnotherUserDialog()
            } else {
                // A single verified link is activated directly, without checking its default flag.
                if (customerLinks.count() == 1) {
                    // only one customer link -> activate it
                    presenter.selectCustomerLink(customerLinks[0])
                } else {
                    // preselect default
                    val defaultCustomerLink = customerLinks.firstOrNull { it.default }
                    if (defaultCustomerLink != null) {
                        presenter.selectCustomerLink(defaultCustomerLink)
                    } else {
                        Analytics.logEvent("confirm_user_link_confirm_success")
                        navigateTo(newSelectAccountIntent(this), clearBackStack = true)
                    }
                }
            }
        } else {
            // no customer links left -> continue to create account
            Analytics.logEvent("confirm_user_link_confirm_success")
            navigateTo(ActivationAccountCreateActivity.getStartIntent(this), clearBackStack = true)
        }
    }

    override fun onAccountActivated() {
        Analytics.logEvent("confirm_user_link_confirm_success")
        navigateTo(ActivationCompletedActivity.getStartIntent(this), clearBackStack = true)
    }

    private fun updateUnverifiedCustomerLinkUi() {
        bindings.textUserName.text = unverifiedCustomerLink.name
        bindings.textUserBirth.text = unverifiedCustomerLink.birthDate
    }

    /**
     * Pressing OK only closes the dialog and keeps the screen for the new link, while cancelling
     * it with back or an outside tap finishes the activity.
     */
    private fun showFoundAnotherUserDialog() {
        Analytics.logEvent("confirm_user_dialog_shown_another_user")
        AlertDialog.Builder(this)
                .setTitle(R.string.activation_account_confirm_duplicated_title)
                .setMessage(R.string.activation_account_confirm_duplicated_message)
                .setPositiveButton(R.string.ok, null)
                .setOnCancelListener { finish() }
                .show()
    }

    companion object {

        private const val EXTRA_UNVERIFIED_CUSTOMER_LINK = "customer_link"

        /**
         * Stores the link as a Serializable under the same key that onCreate reads and
         * onSaveInstanceState writes.
         */
        fun getStartIntent(context: Context, customerLink: CustomerLink): Intent {
            return Intent(context, ActivationAccountConfirmActivity::class.java).apply {
                putExtra(EXTRA_UNVERIFIED_CUSTOMER_LINK, customerLink)
            }
        }
    }
}
