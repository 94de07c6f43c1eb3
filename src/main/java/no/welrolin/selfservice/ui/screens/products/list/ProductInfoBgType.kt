/*
 * Maps a PositionType to a single drawable id per place, with no disabled variant unlike the
 * foreground enums; getByPositionType's when covers every PositionType without an else branch.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.R

/**
 * Background shape per position.
 */
enum class ProductInfoBgType(val default: Int) {
    TOP(R.drawable.bg_item_white_top),
    MIDDLE(R.drawable.bg_item_white_middle),
    BOTTOM(R.drawable.bg_item_white_bottom),
    SINGLE(R.drawable.bg_item_white_single);

    companion object {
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
