/*
 * Maps a row's PositionType one-to-one onto a pair of foreground drawables, a default one and a
 * disabled one, keyed by the same positions as ShippingInfoBgType.
 */
package no.welrolin.selfservice.ui.screens.products.list

import androidx.annotation.DrawableRes
import no.welrolin.selfservice.R

enum class ShippingInfoFgType(
        @DrawableRes
        val default: Int,
        @DrawableRes
        val disabled: Int
) {

    TOP(
            default = R.drawable.fg_item_ripple_white_top,
            disabled = R.drawable.fg_item_ripple_white_disabled_top
    ),

    MIDDLE(
            default = R.drawable.fg_item_ripple_white_middle,
            disabled = R.drawable.fg_item_ripple_white_disabled_middle
    ),

    BOTTOM(
            default = R.drawable.fg_item_ripple_white_bottom,
            disabled = R.drawable.fg_item_ripple_white_disabled_bottom
    ),

    SINGLE(
            default = R.drawable.fg_item_ripple_white_single,
            disabled = R.drawable.fg_item_ripple_white_disabled_single
    );

    companion object {

        /**
         * This when has no else branch, so a new PositionType needs a matching entry here and in
         * ShippingInfoBgType for the code to compile.
         */
        fun getByPositionType(positionType: PositionType): ShippingInfoFgType {
            return when (positionType) {
                PositionType.TOP -> TOP
                PositionType.MIDDLE -> MIDDLE
                PositionType.BOTTOM -> BOTTOM
                PositionType.SINGLE -> SINGLE
            }
        }
    }
}
