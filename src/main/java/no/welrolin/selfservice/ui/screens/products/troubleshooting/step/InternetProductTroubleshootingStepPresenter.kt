/*
 * Presenter for internet product steps; it adds only dependency injection to the base loading
 * logic.
 */
package no.welrolin.selfservice.ui.screens.products.troubleshooting.step

import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.services.di.Injector

class InternetProductTroubleshootingStepPresenter(
    config: TroubleshootingConfig,
    stepIndex: Int,
) : AbstractProductTroubleshootingStepPresenter<InternetProduct>(config, stepIndex) {

    /**
     * Fills productsRepository at construction, before any view attaches.
     */
    init {
        Injector.component.inject(this)
    }
}
