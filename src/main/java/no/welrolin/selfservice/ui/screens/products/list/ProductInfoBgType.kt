package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.R

/**
 * Background shape per position. The field is named defult, and callers must use that spelling.
 */
enum class ProductInfoBgType(val defult: Int) {
    TOP(R.drawable.bg_item_white_top),
    MIDDLE(R.drawable.bg_item_white_middle),
    BOTTOM(R.drawable.bg_item_white_bottom),
    SINGLE(R.drawable.bg_item_white_single);

    companion object {
        /**
         * Exhaustive mapping with no else, so a new PositionType must be added here to compile.
         */
        fun getByPositionType(positionType: PositionType): ProductInfoBgType {
            return when (positionType) {
                PositionType.TOP -> TOP
                PositionType.MIDDLE -> MIDDLE
                PositionType.BOTTOM -> BOTTOM
                PositionType.SINGLE -> SINGLE
            }
        }
    }
}
