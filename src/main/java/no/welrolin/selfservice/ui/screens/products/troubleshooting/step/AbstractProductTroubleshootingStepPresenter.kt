/*
 * Loads the products list, finds the product named by the config, and pushes it and the selected
 * troubleshooting step to the attached view on the main thread.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting.step

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingStep
import no.welrolin.selfservice.data.repositories.products.ProductsRepository
import no.welrolin.selfservice.ui.screens.BasePresenter2
import no.welrolin.selfservice.ui.screens.BaseView

abstract class AbstractProductTroubleshootingStepPresenter<T : Product>(
    private val config: TroubleshootingConfig,
    private val stepIndex: Int
) : BasePresenter2<AbstractProductTroubleshootingStepPresenter.View<T>>() {

    interface View<T : Product> : BaseView {
        fun showProduct(product: T)
        fun showTroubleshootingStep(step: TroubleshootingStep)
    }

    /**
     * Must be injected before onAttachView runs; subclasses do this in their init block.
     */
    @Inject lateinit var productsRepository: ProductsRepository

    override fun onAttachView(view: View<T>) {
        super.onAttachView(view)

        val obs = productsRepository.getProducts()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data ->
                val product = data.groups.asSequence().flatMap { it.products }.first { it.id == config.productId } as T
                view.showProduct(product)
                // stepIndex must lie within config.steps. Because this runs in doOnNext, each new
                // products emission re-renders both product and step.
                view.showTroubleshootingStep(config.steps[stepIndex])
            }

        unsubscribeOnDetach(subscribeWithErrorHandler(obs))
    }
}
