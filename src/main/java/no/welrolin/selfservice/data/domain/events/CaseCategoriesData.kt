/*
 * Case categories tagged with a language, which meets Localized through its language property.
 */
package no.welrolin.selfservice.data.domain.events

import no.welrolin.selfservice.data.domain.Localized

data class CaseCategoriesData(
        val categories: List<CaseCategory>,
        override val language: String
) : Localized
