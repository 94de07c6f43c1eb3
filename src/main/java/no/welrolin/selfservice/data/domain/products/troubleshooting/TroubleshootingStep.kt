/*
 * Holds one step of a troubleshooting flow: a required title, plus an optional description and
 * image.
 */
package no.welrolin.selfservice.data.domain.products.troubleshooting

import java.io.Serializable

data class TroubleshootingStep (
    val title: String,
    val description: String?,
    val image: String?
) : Serializable
