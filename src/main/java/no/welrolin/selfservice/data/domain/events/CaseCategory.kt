/*
 * One case category with an id, a title and an optional description, Serializable.
 */
package no.welrolin.selfservice.data.domain.events

import java.io.Serializable

data class CaseCategory(val id: String,
                        val title: String,
                        val description: String?) : Serializable
