/*
 * Gives each entity a string id, which ItemsAlterations matches old and new items by.
 */
package no.welrolin.selfservice.data.services.base.db

interface BaseEntity {
    val id: String
}
