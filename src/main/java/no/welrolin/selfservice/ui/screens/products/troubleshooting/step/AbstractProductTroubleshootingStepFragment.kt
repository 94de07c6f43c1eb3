/*
 * Base screen for one step of a product troubleshooting flow. Arguments built by newArguments
 * carry the config and the step index. onCreate reads them back and has the subclass build the
 * presenter, which then calls the abstract show methods.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting.step

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingStep
import no.welrolin.selfservice.ui.extensions.getSerializableTyped
import no.welrolin.selfservice.ui.screens.BaseFragment
import no.welrolin.selfservice.ui.screens.managePresenter

abstract class AbstractProductTroubleshootingStepFragment<B : ViewBinding, T : Product> : BaseFragment<B>(), AbstractProductTroubleshootingStepPresenter.View<T> {

    /**
     * Subclasses return the presenter for their product type; this is called inside the
     * managePresenter factory below.
     */
    abstract fun createPresenter(config: TroubleshootingConfig, stepIndex: Int): AbstractProductTroubleshootingStepPresenter<T>

    private lateinit var presenter: AbstractProductTroubleshootingStepPresenter<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws IllegalStateException when the fragment has no arguments, so build them with
        // newArguments.
        val args = requireArguments()

        this.presenter = managePresenter(this) {
            // The !! throws if the config is absent, while a missing step index silently reads as
            // 0.
            val config = args.getSerializableTyped<TroubleshootingConfig>(EXTRA_CONFIG)!!
            val stepIndex = args.getInt(EXTRA_STEP_INDEX)
            createPresenter(config, stepIndex)
        }
    }

    abstract override fun showProduct(product: T)

    abstract override fun showTroubleshootingStep(step: TroubleshootingStep)

    companion object {
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"
        private const val EXTRA_STEP_INDEX = "EXTRA_STEP_INDEX"

        fun newArguments(config: TroubleshootingConfig, stepIndex: Int) = bundleOf(
            EXTRA_CONFIG to config,
            EXTRA_STEP_INDEX to stepIndex,
        )
    }
}
