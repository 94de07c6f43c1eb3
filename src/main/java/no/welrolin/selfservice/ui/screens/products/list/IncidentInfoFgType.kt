/*
 * Maps each PositionType to two drawable resource ids for an incident row, one used when enabled
 * and one when disabled.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.R

enum class IncidentInfoFgType(
    val default: Int,
    val disabled: Int,
) {
    TOP(R.drawable.fg_item_ripple_white_top, R.drawable.fg_item_ripple_white_disabled_top),
    MIDDLE(R.drawable.fg_item_ripple_white_middle, R.drawable.fg_item_ripple_white_disabled_middle),
    BOTTOM(R.drawable.fg_item_ripple_white_bottom, R.drawable.fg_item_ripple_white_disabled_bottom),
    SINGLE(R.drawable.fg_item_ripple_white_single, R.drawable.fg_item_ripple_white_disabled_single);

    companion object {
        /**
         * The when has no else branch, so a new PositionType value will not compile until it gets
         * a case here.
         */
        fun getByPositionType(positionType: PositionType): IncidentInfoFgType {
            return when (positionType) {
                PositionType.TOP -> TOP
                PositionType.MIDDLE -> MIDDLE
                PositionType.BOTTOM -> BOTTOM
                PositionType.SINGLE -> SINGLE
            }
        }
    }
}
