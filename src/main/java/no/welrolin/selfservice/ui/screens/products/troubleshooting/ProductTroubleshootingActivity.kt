/*
 * Runs a step-by-step troubleshooting wizard for one product, with one page per step in the
 * config. The product and config come from the launching intent. The pager can't be swiped: the
 * neutral and negative buttons move one step forward or back. The page-change callback stores the
 * position in curPosition, and applyUiState turns that into button visibility. On the last step
 * only the positive button and back remain, and the positive button opens a prefilled case screen
 * and closes this one.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.databinding.ProductTroubleshootingActivityBinding
import no.welrolin.selfservice.ui.extensions.getSerializableTypedExtra
import no.welrolin.selfservice.ui.extensions.updateMargin
import no.welrolin.selfservice.ui.screens.BaseActivity
import no.welrolin.selfservice.ui.screens.managePresenter
import no.welrolin.selfservice.ui.screens.events.create.case_.newEventCreateCaseIntent
import no.welrolin.selfservice.ui.screens.products.troubleshooting.step.AbstractProductTroubleshootingStepFragment
import no.welrolin.selfservice.ui.screens.products.troubleshooting.step.InternetProductTroubleshootingStepFragment

class ProductTroubleshootingActivity : BaseActivity<ProductTroubleshootingActivityBinding, ProductTroubleshootingPresenter>(), ProductTroubleshootingPresenter.View {

    private var curPosition = 0

    private lateinit var product: Product
    private lateinit var config: TroubleshootingConfig
    private lateinit var adapter: PagerAdapter

    companion object {
        private const val EXTRA_PRODUCT = "EXTRA_PRODUCT"
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"

        fun newIntent(context: Context, product: Product, config: TroubleshootingConfig): Intent {
            return Intent(context, ProductTroubleshootingActivity::class.java)
                .putExtra(EXTRA_PRODUCT, product)
                .putExtra(EXTRA_CONFIG, config)
        }
    }

    //
    // BaseActivity Methods Overrides
    //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! crashes the screen if an extra is missing, so launch it through newIntent; both
        // must be read before the adapter or toolbar reads config.
        product = intent.getSerializableTypedExtra(EXTRA_PRODUCT)!!
        config = intent.getSerializableTypedExtra(EXTRA_CONFIG)!!

        adapter = PagerAdapter()

        presenter = managePresenter(this) { ProductTroubleshootingPresenter() }

        // Keep the pager between the toolbar and the bottom bar
        bindings.pager.setOnApplyWindowInsetsListener { v, insets ->
            bindings.toolbar.doOnPreDraw {
                v.updateMargin(top = it.bottom)
            }
            bindings.bottomBar.doOnPreDraw {
                v.updateMargin(bottom = it.height)
            }

            insets
        }

        bindings.toolbar.setNavigationOnClickListener {
            finish()
        }
        bindings.toolbar.setTitle(config.screenTitleText)

        bindings.pager.adapter = adapter
        // A limit equal to the step count keeps every step page alive; ViewPager2 rejects a limit
        // of 0, so config.steps must not be empty.
        bindings.pager.offscreenPageLimit = config.steps.size
        // Swiping is off, so pages change only through the negative and neutral buttons.
        bindings.pager.isUserInputEnabled = false
        bindings.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                curPosition = position

                applyUiState(bindings)
            }
        })

        bindings.textPromptTitle.text = config.promptTitleText
        bindings.buttonPositive.text = config.promptButtonPositiveText

        bindings.buttonPositive.setOnClickListener {
            startActivity(newEventCreateCaseIntent(
                context = this,
                hardcodedCategory = config.hardcodedCaseCategory,
                prefilledTitle = config.prefilledCaseTitleText,
                prefilledDescription = config.prefilledCaseDescriptionText,
                isLineConnectionCase = true,
            ))
            finish()
        }

        bindings.buttonNegative.text = config.promptButtonNegativeText

        bindings.buttonNegative.setOnClickListener {
            // Can't go below 0 because this button is invisible on the first page.
            bindings.pager.currentItem -= 1
        }

        bindings.buttonNeutral.text = config.promptButtonNeutralText

        bindings.buttonNeutral.setOnClickListener {
            // Can't pass the last page because this button is gone there.
            bindings.pager.currentItem += 1
        }

        // Sets the first state before any page callback: with 3 steps at position 0 the positive
        // button is gone, back is invisible and neutral is visible.
        applyUiState(bindings)
    }

    private fun applyUiState(binding: ProductTroubleshootingActivityBinding) {
        // With 3 steps this shows only at position 2.
        binding.buttonPositive.visibility = if (curPosition == adapter.itemCount - 1) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps its space, so the other buttons don't shift on the
        // first page.
        binding.buttonNegative.visibility = if (curPosition == 0) View.INVISIBLE else View.VISIBLE
        // Neutral is always the opposite of positive, so each step shows exactly one of the two.
        binding.buttonNeutral.visibility = if (binding.buttonPositive.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    //
    // Inner Classes
    //

    private inner class PagerAdapter : FragmentStateAdapter(this@ProductTroubleshootingActivity) {
        override fun getItemCount() = config.steps.size
        override fun createFragment(position: Int): Fragment {
            // The step fragment class is chosen by the product's runtime class, so the !! throws
            // for any product type not in stepTypedFragmentClasses.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, stepTypedFragmentClasses[product::class]!!)
            // Each fragment gets the whole config plus its index and picks out its own step.
            fragment.arguments = AbstractProductTroubleshootingStepFragment.newArguments(config, position)
            return fragment
        }
    }

    //
    // Constants
    //

    private val stepTypedFragmentClasses = mapOf(
        InternetProduct::class to InternetProductTroubleshootingStepFragment::class.java.name
    )
}
