/*
 * Maps each PositionType to an enabled and a disabled foreground drawable id for a product row,
 * entry for entry the same as IncidentInfoFgType.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.R

enum class ProductInfoFgType(
    val default: Int,
    val disabled: Int,
) {
    TOP(R.drawable.fg_item_ripple_white_top, R.drawable.fg_item_ripple_white_disabled_top),
    MIDDLE(R.drawable.fg_item_ripple_white_middle, R.drawable.fg_item_ripple_white_disabled_middle),
    BOTTOM(R.drawable.fg_item_ripple_white_bottom, R.drawable.fg_item_ripple_white_disabled_bottom),
    SINGLE(R.drawable.fg_item_ripple_white_single, R.drawable.fg_item_ripple_white_disabled_single);

    companion object {
        /**
         * No else branch, so a new PositionType value must get a case here before this compiles.
         */
        fun getByPositionType(positionType: PositionType): ProductInfoFgType {
            return when (positionType) {
                PositionType.TOP -> TOP
                PositionType.MIDDLE -> MIDDLE
                PositionType.BOTTOM -> BOTTOM
                PositionType.SINGLE -> SINGLE
            }
        }
    }
}
