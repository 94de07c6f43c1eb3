/*
 * Holds the semi-white background drawable for each item position in a group: top, middle, bottom
 * or single. getByPositionType returns the constant named like the given PositionType.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.R

enum class IncidentInfoBgType(val default: Int) {
    TOP(R.drawable.bg_item_semi_white_top),
    MIDDLE(R.drawable.bg_item_semi_white_middle),
    BOTTOM(R.drawable.bg_item_semi_white_bottom),
    SINGLE(R.drawable.bg_item_semi_white_single);

    companion object {
        /**
         * As an exhaustive when expression, this stops compiling if PositionType gains a value
         * without a case here.
         */
        fun getByPositionType(positionType: PositionType): IncidentInfoBgType {
            return when (positionType) {
                PositionType.TOP -> TOP
                PositionType.MIDDLE -> MIDDLE
                PositionType.BOTTOM -> BOTTOM
                PositionType.SINGLE -> SINGLE
            }
        }
    }
}
