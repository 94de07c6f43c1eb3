/*
 * Contract for data tagged with a language string, as CaseCategoriesData is.
 */
package no.welrolin.selfservice.data.domain

interface Localized {

    val language: String
}
