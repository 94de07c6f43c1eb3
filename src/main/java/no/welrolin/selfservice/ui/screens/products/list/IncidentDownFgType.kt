/*
 * Holds the white ripple foreground drawables for each item position in a group, each with a
 * default and a disabled variant. getByPositionType maps a PositionType to the constant of the
 * same name.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.R

enum class IncidentDownFgType(val default: Int, val disabled: Int) {
    TOP(R.drawable.fg_item_ripple_white_top, R.drawable.fg_item_ripple_white_disabled_top),
    MIDDLE(R.drawable.fg_item_ripple_white_middle, R.drawable.fg_item_ripple_white_disabled_middle),
    BOTTOM(R.drawable.fg_item_ripple_white_bottom, R.drawable.fg_item_ripple_white_disabled_bottom),
    SINGLE(R.drawable.fg_item_ripple_white_single, R.drawable.fg_item_ripple_white_disabled_single);

    companion object {
        /**
         * The when expression is exhaustive, so adding a PositionType value breaks compilation
         * until it gets a case here. This keeps all four drawable pairs matched to every position.
         */
        fun getByPositionType(positionType: PositionType): IncidentDownFgType {
            return when (positionType) {
                PositionType.TOP -> TOP
                PositionType.MIDDLE -> MIDDLE
                PositionType.BOTTOM -> BOTTOM
                PositionType.SINGLE -> SINGLE
            }
        }
    }
}
