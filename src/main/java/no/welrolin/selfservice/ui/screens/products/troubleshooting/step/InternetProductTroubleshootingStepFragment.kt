/*
 * Step screen for internet products: it hosts an InternetProductTileContentView inside the product
 * card and fills the title, description and image from the troubleshooting step.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting.step

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingStep
import no.welrolin.selfservice.databinding.ProductTroubleshootingStepFragmentBinding
import no.welrolin.selfservice.ui.screens.products.list.widgets.InternetProductTileContentView

class InternetProductTroubleshootingStepFragment
    : AbstractProductTroubleshootingStepFragment<ProductTroubleshootingStepFragmentBinding, InternetProduct>() {

    // Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var contentView: InternetProductTileContentView

    // Supplies the internet-specific presenter, which injects its own repository.
    override fun createPresenter(config: TroubleshootingConfig, stepIndex: Int): InternetProductTroubleshootingStepPresenter {
        return InternetProductTroubleshootingStepPresenter(config, stepIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView = InternetProductTileContentView(view.context)
        // Clears the card container first so it holds only this one tile view when the view is
        // created again.
        bindings.productCardContentView.removeAllViews()
        bindings.productCardContentView.addView(contentView)
    }

    override fun showProduct(product: InternetProduct) {
        contentView.setData(product)
    }

    override fun showTroubleshootingStep(step: TroubleshootingStep) {
        bindings.title.setText(step.title)
        bindings.description.setText(step.description)
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(step.image).into(bindings.image)
    }
}
