/*
 * Bundles one product's troubleshooting flow, keyed by the non-null productId: trigger, screen and
 * prompt texts, an ordered list of steps, and optional case defaults (a fixed category plus
 * prefilled title and description).
 */
package no.welrolin.selfservice.data.domain.products.troubleshooting

import java.io.Serializable

import no.welrolin.selfservice.data.domain.events.CaseCategory

/**
 * Implementing Serializable means every field type, including TroubleshootingStep and
 * CaseCategory, must also be serializable.
 */
data class TroubleshootingConfig (
    val triggerTitleText: String?,
    val triggerSubtitleText: String?,
    val steps: List<TroubleshootingStep>,
    val screenTitleText: String?,
    val promptTitleText: String?,
    val promptButtonPositiveText: String?,
    val promptButtonNegativeText: String?,
    val promptButtonNeutralText: String?,
    val hardcodedCaseCategory: CaseCategory?,
    val prefilledCaseTitleText: String?,
    val prefilledCaseDescriptionText: String?,
    val productId: String
) : Serializable
