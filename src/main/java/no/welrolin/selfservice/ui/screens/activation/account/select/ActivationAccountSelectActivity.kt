/*
 * Shows the account's customer links as a list of single-choice rows, lets the user check one and
 * asks the presenter to make it the account's selected link. onCreate reads the "is_modal_screen"
 * extra and sets up the layout for one of two modes: a modal with a close toolbar, or a
 * full-screen activation step. onPostCreate then builds one row per link. The checked link and its
 * row binding are state shared by row clicks and the Next button. The presenter reports progress,
 * success and failure through the view callbacks, and the modal flag decides where each outcome
 * navigates.
 */
package no.welrolin.selfservice.ui.screens.activation.account.select

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.analytics.Analytics
import no.welrolin.selfservice.data.model.CustomerLink
import no.welrolin.selfservice.databinding.ActivationAccountSelectActivityBinding
import no.welrolin.selfservice.databinding.ActivationAccountSelectItemBinding
import no.welrolin.selfservice.ui.AccountSwitchedEvent
import no.welrolin.selfservice.ui.extensions.attrDimen
import no.welrolin.selfservice.ui.extensions.callSupport
import no.welrolin.selfservice.ui.extensions.emulateLiftOnScrollWith
import no.welrolin.selfservice.ui.extensions.handleError
import no.welrolin.selfservice.ui.extensions.navigateBack
import no.welrolin.selfservice.ui.extensions.navigateTo
import no.welrolin.selfservice.ui.extensions.string
import no.welrolin.selfservice.ui.extensions.toast
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.activation.completed.ActivationCompletedActivity
import no.welrolin.selfservice.ui.screens.activation.error.ActivationErrorActivity
import no.welrolin.selfservice.ui.utils.RxBus

class ActivationAccountSelectActivity : BaseActivity<ActivationAccountSelectActivityBinding, ActivationAccountSelectPresenter>(), ActivationAccountSelectView {

    override fun createPresenter() = ActivationAccountSelectPresenter(this)

    /**
     * Maps each link's guid to its row binding so a row click can find the binding to check;
     * rebuilt together with the rows in updateCustomerLinksUi.
     */
    private val customerLinkBindingsMap = HashMap<String, ActivationAccountSelectItemBinding>()
    /**
     * The checked row and its link; both stay null until a default link is bound or a row is
     * tapped, and Next sends no request while the link is null.
     */
    private var checkedCustomerLinkBinding: ActivationAccountSelectItemBinding? = null
    private var checkedCustomerLink: CustomerLink? = null
    /**
     * Set once in onCreate; it decides toolbar visibility, when Next is enabled and how success
     * and failure navigate.
     */
    private var isModalScreen: Boolean = false

    /**
     * Back is ignored while a select request runs so the screen cannot close mid-request; the
     * toolbar close icon routes through here as well.
     */
    override fun onBackPressed() {
        if (!presenter.selectAccountInProgress) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Same key as PARAM_IS_MODAL_SCREEN in newSelectAccountIntent; a missing extra means
        // non-modal.
        isModalScreen = intent.getBooleanExtra("is_modal_screen", false)

        if (isModalScreen) {
            bindings.toolbar.visibility = View.VISIBLE
            bindings.toolbar.setNavigationIcon(R.drawable.ic_close_24px)
            bindings.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            bindings.scroll.emulateLiftOnScrollWith(
                    topShadow = bindings.fakeToolbarShadow,
                    bottomShadow = bindings.fakeBottomBarShadow)
        } else {
            bindings.toolbar.visibility = View.GONE
            // With the toolbar gone, the content is padded at the top by the value attrDimen gives
            // for actionBarSize.
            bindings.viewGroupContent.setPadding(0, attrDimen(android.R.attr.actionBarSize), 0, 0)

            bindings.scroll.emulateLiftOnScrollWith(
                    bottomShadow = bindings.fakeBottomBarShadow)
        }

        bindings.textCallUs.setOnClickListener {
            callSupport()
            presenter.onCallSupportClicked()
        }

        bindings.buttonNext.setOnClickListener {
            presenter.onNextClicked()

            // If the checked link already is the account's selected one, no request is sent and
            // the screen just goes back; with nothing checked and no selected guid, both sides are
            // null and it also goes back.
            if (checkedCustomerLink?.guid == presenter.getSelectedCustomerLinkGuid()) {
                navigateBack()
            } else {
                checkedCustomerLink?.let { presenter.selectCustomerLink(it) }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Rows are built after onCreate; a null list (no account in the repository) closes the
        // screen, while an empty list shows no rows and leaves Next disabled outside modal mode.
        val customerLinks = presenter.getCustomerLinks()
        if (customerLinks == null) {
            finish()
            return
        }

        updateCustomerLinksUi(customerLinks)
        updateNextButtonStateUi()
    }

    private fun updateCustomerLinksUi(customerLinks: List<CustomerLink>) {
        // Old rows and map entries are cleared first so a repeat call does not duplicate rows.
        bindings.viewGroupAccounts.removeAllViews()
        customerLinkBindingsMap.clear()

        for (customerLink in customerLinks) {
            val itemBindings = ActivationAccountSelectItemBinding
                    .inflate(layoutInflater, bindings.viewGroupAccounts, false)
            bindCustomerLink(itemBindings, customerLink)
            bindings.viewGroupAccounts.addView(itemBindings.root)
            customerLinkBindingsMap[customerLink.guid] = itemBindings
        }
    }

    private fun bindCustomerLink(itemBinding: ActivationAccountSelectItemBinding, customerLink: CustomerLink) {
        val titleText = string(R.string.activation_account_select_item_id).format(customerLink.id)
        val spannableText: Spannable = SpannableString(titleText)
        // Bolds everything before the last id.length characters, which with the id at the end of
        // the format is the label; e.g. a 16-character title with id "123" bolds characters 0 to
        // 13.
        val idSubstringLength = spannableText.length - customerLink.id.length
        spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, idSubstringLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        itemBinding.textTitle.text = spannableText
        // The subtitle is hidden when the summary is null or empty.
        itemBinding.textSubtitle.visibility = if (TextUtils.isEmpty(customerLink.summary)) View.GONE else View.VISIBLE
        itemBinding.textSubtitle.text = customerLink.summary
        itemBinding.radioButton.isChecked = customerLink.default

        // A default link becomes checked while binding; if several are default, the previous one
        // is unchecked so the last one wins.
        if (customerLink.default) {
            checkedCustomerLink = customerLink
            checkedCustomerLinkBinding?.radioButton?.isChecked = false
            checkedCustomerLinkBinding = itemBinding
        }

        itemBinding.root.setOnClickListener {
            // Tapping the row that is already checked does nothing; otherwise the old row is
            // unchecked, the new row is found by guid and checked, and Next is re-evaluated.
            if (checkedCustomerLink?.guid != customerLink.guid) {
                checkedCustomerLink = customerLink
                checkedCustomerLinkBinding?.radioButton?.isChecked = false
                checkedCustomerLinkBinding = customerLinkBindingsMap[checkedCustomerLink!!.guid]
                checkedCustomerLinkBinding?.radioButton?.isChecked = true
                updateNextButtonStateUi()
            }
        }
    }

    override fun onInProgress(inProgress: Boolean) {
        bindings.progressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
        // The progress bar takes the Next button's place while a request runs, so Next cannot be
        // pressed twice.
        bindings.buttonNext.visibility = if (inProgress) View.GONE else View.VISIBLE
    }

    override fun onSelectCustomerLinkFailed(error: Throwable) {
        Analytics.logEvent("select_account_failed")

        // When handleError returns true, nothing further is shown.
        if (error.handleError(this)) return

        // A modal shows a toast and stays open; otherwise the error screen opens with the back
        // stack cleared.
        if (isModalScreen) {
            toast(R.string.error_default_message)
        } else {
            navigateTo(ActivationErrorActivity.getStartIntent(this), clearBackStack = true)
        }
    }

    override fun onAccountActivated() {
        Analytics.logEvent("select_account_success")

        if (!isModalScreen) {
            navigateTo(ActivationCompletedActivity.getStartIntent(this), clearBackStack = true)
        } else {
            // Subscribers on RxBus get the switch event before the modal closes.
            RxBus.post(AccountSwitchedEvent())
            navigateBack()
        }
    }

    private fun updateNextButtonStateUi() {
        // Always enable the button in modal screen
        if (isModalScreen) {
            bindings.buttonNext.isEnabled = true
        } else {
            // Outside modal mode, Next stays disabled until a link is checked, either a default
            // link or a tapped row.
            bindings.buttonNext.isEnabled = (checkedCustomerLink != null)
        }
    }
}
