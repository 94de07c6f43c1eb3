/*
 * Contract for domain objects that expose a string identifier, as events.Event does.
 */
package no.welrolin.selfservice.data.domain

interface Id {

    val id: String
}
