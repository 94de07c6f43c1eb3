/*
 * Shows a terms screen whose two buttons finish the activity with a result code for the caller:
 * RESULT_OK for the positive button and RESULT_FIRST_USER for the negative one. The toolbar's
 * navigation icon goes through onBackPressed instead. onCreate attaches the presenter, then sets
 * inset listeners. They keep the toolbar below the status bar and the bottom bar above the
 * navigation bar, and give the scroll view a bottom margin equal to the bottom bar's height, so
 * content is not hidden under it.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting.terms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updatePadding
import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.ProductTroubleshootingTermsActivityBinding
import no.welrolin.selfservice.ui.extensions.updateMargin
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.managePresenter

class ProductTroubleshootingTermsActivity : BaseActivity<ProductTroubleshootingTermsActivityBinding, ProductTroubleshootingTermsPresenter>(),
        ProductTroubleshootingTermsPresenter.View {

    companion object {
        fun newIntent(context: Context) = Intent(context, ProductTroubleshootingTermsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = managePresenter(this) { ProductTroubleshootingTermsPresenter() }

        bindings.toolbar.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }

        // Read once, outside the listener, so each inset dispatch adds the inset to the layout's
        // own padding instead of stacking on padding added before.
        val bottomPaddingInitial = bindings.bottomBar.paddingBottom
        bindings.bottomBar.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(bottom = bottomPaddingInitial + insets.systemWindowInsetBottom)
            insets
        }
        bindings.scroll.setOnApplyWindowInsetsListener { v, insets ->
            OneShotPreDrawListener.add(bindings.bottomBar) {
                v.updateMargin(bottom = bindings.bottomBar.height)
            }
            insets
        }


        bindings.toolbar.setTitle(R.string.wizard_line_connection_terms_title)
        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }

        bindings.buttonPositive.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        bindings.buttonNegative.setOnClickListener {
            // A separate code lets the caller tell an explicit decline apart from leaving the
            // screen without a set result, which Android reports as RESULT_CANCELED.
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }
}
