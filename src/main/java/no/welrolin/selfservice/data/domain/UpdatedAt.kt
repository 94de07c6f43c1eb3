/*
 * Contract for data that carries an updatedAt value as a Long.
 */
package no.welrolin.selfservice.data.domain

interface UpdatedAt {

    val updatedAt: Long
}
