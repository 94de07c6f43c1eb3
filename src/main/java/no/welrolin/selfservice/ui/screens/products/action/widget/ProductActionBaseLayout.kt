/*
 * Common contract for action input widgets: take a spec, expose a typed result, validate it.
 */
package no.welrolin.selfservice.ui.screens.products.action.widget

import no.welrolin.selfservice.data.domain.products.action.ActionCharacteristicSpec

interface ProductActionBaseLayout<T>
{
    var spec: ActionCharacteristicSpec

    val result: T

    fun validate(): Boolean
}
