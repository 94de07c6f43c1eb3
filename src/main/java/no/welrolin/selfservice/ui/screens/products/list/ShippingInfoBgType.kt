/*
 * Maps a row's PositionType one-to-one onto a background drawable, so TOP, MIDDLE, BOTTOM and
 * SINGLE rows each get the drawable named for that position.
 */
package no.welrolin.selfservice.ui.screens.products.list

import androidx.annotation.DrawableRes
import no.welrolin.selfservice.R

enum class ShippingInfoBgType(
        @DrawableRes
        val default: Int
) {

    TOP(
            default = R.drawable.bg_item_semi_white_top
    ),

    MIDDLE(
            default = R.drawable.bg_item_semi_white_middle
    ),

    BOTTOM(
            default = R.drawable.bg_item_semi_white_bottom
    ),

    SINGLE(
            default = R.drawable.bg_item_semi_white_single
    );

    companion object {

        /**
         * This when has no else branch, so adding a PositionType without a case here fails to
         * compile.
         */
        fun getByPositionType(positionType: PositionType): ShippingInfoBgType {
            return when (positionType) {
                PositionType.TOP -> TOP
                PositionType.MIDDLE -> MIDDLE
                PositionType.BOTTOM -> BOTTOM
                PositionType.SINGLE -> SINGLE
            }
        }
    }
}
