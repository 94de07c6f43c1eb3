/*
 * Holds the orange background drawable for each position an item can take within a group: top,
 * middle, bottom or single. getByPositionType maps a PositionType to the constant of the same
 * name. Its exhaustive when means a new PositionType fails to compile until it is mapped here.
 */
package no.welrolin.selfservice.ui.screens.products.list

import no.welrolin.selfservice.R

enum class IncidentDownBgType(val default: Int) {
    TOP(R.drawable.bg_item_orange_top),
    MIDDLE(R.drawable.bg_item_orange_middle),
    BOTTOM(R.drawable.bg_item_orange_bottom),
    SINGLE(R.drawable.bg_item_orange_single);

    companion object {
        fun getByPositionType(positionType: PositionType): IncidentDownBgType {
            return when (positionType) {
                PositionType.TOP -> TOP
                PositionType.MIDDLE -> MIDDLE
                PositionType.BOTTOM -> BOTTOM
                PositionType.SINGLE -> SINGLE
            }
        }
    }
}
