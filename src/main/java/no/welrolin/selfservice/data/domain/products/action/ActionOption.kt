/*
 * One choice listed in ActionCharacteristicSpec.options, with a short and a full description.
 */
package no.welrolin.selfservice.data.domain.products.action

data class ActionOption(
    val id: String,
    val title: String,
    val description: String,
    val descriptionFull: String
)
