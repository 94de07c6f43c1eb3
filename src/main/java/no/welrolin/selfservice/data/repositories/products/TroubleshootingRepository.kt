/*
 * Builds line-connection troubleshooting wizard configurations for products from localized
 * strings. getTroubleshootingConfigs passes each product through getTroubleshootingConfig. That
 * filter skips terminated or cancelled products, products with incidents, non-Internet products
 * and Internet products that are online. For the rest, lookupForLineConnectionTroubleshooting
 * reads numbered step strings keyed by the line's physical medium and adds dashboard, prompt
 * dialog and case texts to form one TroubleshootingConfig. The only state is the injected
 * LokaliseService, so results depend only on the products passed in and the strings it returns.
 */
package no.welrolin.selfservice.data.repositories.products

import javax.inject.Inject

import no.welrolin.selfservice.data.domain.events.CaseCategory
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.data.domain.products.Product
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingConfig
import no.welrolin.selfservice.data.domain.products.troubleshooting.TroubleshootingStep
import no.welrolin.selfservice.data.extensions.string
import no.welrolin.selfservice.data.services.l10n.LokaliseService

class TroubleshootingRepository @Inject constructor(
    private val lokaliseService: LokaliseService
) {

    fun getTroubleshootingConfigs(products: List<Product>): List<TroubleshootingConfig> {
        // Output keeps input order, and products that yield null are dropped, so the list can be
        // shorter than the input or empty.
        return products.mapNotNull { getTroubleshootingConfig(it) }
    }

    private fun getTroubleshootingConfig(product: Product): TroubleshootingConfig? {
        // products in state 3 or 2 get no troubleshooting config
        if (product.state == Product.STATE_TERMINATED)
            return null

        if (product.state == Product.STATE_CANCELLED)
            return null

        // there is an incident, no troubleshooting
        if (product.incidents.isNotEmpty())
            return null

        // we only support troubleshooting for Internet product
        if (product !is InternetProduct) return null

        // Every connectivity status other than CONNECTIVITY_STATUS_ONLINE, including unknown
        // values, goes to the lookup.
        return when (product.connectivityStatus) {
            InternetProduct.CONNECTIVITY_STATUS_ONLINE -> null

            // look for connectivity problem troubleshooting
            else -> lookupForLineConnectionTroubleshooting(product)
        }
    }

    private fun lookupForLineConnectionTroubleshooting(product: InternetProduct): TroubleshootingConfig? {
        // Both values are needed because the medium is part of most string keys, so a missing
        // lineSpec or physicalMedia gives no config.
        val lineSpec = product.lineSpec ?: return null
        val medium = lineSpec.physicalMedia ?: return null

        /**
         * Steps
         */
        val steps = mutableListOf<TroubleshootingStep>()

        // Step keys are 1-based.
        var stepCount = 1

        // Only the title ends the loop; description and image may be null. The loop stops at the
        // first missing or blank title, so steps must be numbered without gaps. For example, if
        // steps 1, 2 and 4 exist for a medium, only 1 and 2 are used.
        do {
            val stepTitle = lokaliseService.string(
                "wizard_line_connection_step_${stepCount}_title_$medium"
            )

            if (stepTitle.isNullOrBlank()) break

            val stepDescription = lokaliseService.string(
                "wizard_line_connection_step_${stepCount}_description_$medium"
            )

            val instructionImage = lokaliseService.string(
                "wizard_line_connection_step_${stepCount}_image_$medium"
            )

            steps.add(
                TroubleshootingStep(
                    stepTitle,
                    stepDescription,
                    instructionImage
                )
            )

            stepCount += 1
        } while (true)

        // No title for step 1 means no wizard, so the product is left out of
        // getTroubleshootingConfigs.
        if (steps.isEmpty()) return null

        /**
         * Dashboard trigger
         */
        val dashboardTriggerTitle = lokaliseService.string("wizard_line_connection_dashboard_trigger_title")
        // Dashboard and dialog keys do not depend on the medium, and missing values are passed on
        // as null.
        val dashboardTriggerSubtitle = lokaliseService.string("wizard_line_connection_dashboard_trigger_subtitle")

        /**
         * Prompt dialog
         */
        val dialogTitle = lokaliseService.string("wizard_line_connection_title")
        val dialogQuestion = lokaliseService.string("wizard_line_connection_prompt_title")
        val dialogPositiveButton = lokaliseService.string("wizard_line_connection_prompt_button_positive")
        val dialogNegativeButton = lokaliseService.string("wizard_line_connection_prompt_button_negative")
        val dialogNeutralButton = lokaliseService.string("wizard_line_connection_prompt_button_neutral")

        /**
         * Case description
         */
        val caseTopic = lokaliseService.string("wizard_line_connection_create_case_topic_$medium") ?: "LINE_TROUBLESHOOTING"
        // The category id is fixed, and the topic falls back to that same constant when no
        // localized topic exists for the medium.
        val caseCategory = CaseCategory("LINE_TROUBLESHOOTING", caseTopic, null)
        // The localized title is used as a format pattern filled with the installation address,
        // and a missing key leaves caseTitle null.
        val caseTitle = lokaliseService.string("wizard_line_connection_create_case_title_$medium")?.format(product.installationAddress)
        val caseDescription = lokaliseService.string("wizard_line_connection_create_case_description_$medium")
        val caseProductId = product.id

        // Arguments are positional, so their order must match the TroubleshootingConfig
        // constructor.
        return TroubleshootingConfig(
            dashboardTriggerTitle,
            dashboardTriggerSubtitle,
            steps,
            dialogTitle,
            dialogQuestion,
            dialogPositiveButton,
            dialogNegativeButton,
            dialogNeutralButton,
            caseCategory,
            caseTitle,
            caseDescription,
            caseProductId
        )
    }
}
