/*
 * Groups an action's id and description with the specs for its inputs.
 */
package no.welrolin.selfservice.data.domain.products.action

data class ActionConfiguration(
    val id: String,
    val description: String,
    val characteristicSpecs: List<ActionCharacteristicSpec>
)
