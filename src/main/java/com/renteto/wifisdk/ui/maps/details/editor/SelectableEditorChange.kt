package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

/**
 * Only changes that implement this can be hit-tested for selection.
 */
interface SelectableEditorChange {
    /**
     * @return the part of the change that is selectable.
     */
    fun getSelectableTouchPath(): Path

    // True when a small square around the point lies completely inside the selectable path.
    fun containsPoint(point: PointF): Boolean {
        // tempPath is shared, so concurrent calls would corrupt each other's results.
        tempPath.rewind()
        tempPath.moveTo(point.x, point.y)
        tempPath.addRect(
            RectF(point.x - 1f, point.y - 1f, point.x + 1f, point.y + 1f),
            Path.Direction.CW
        )
        // Whatever remains after subtracting the selectable path lies outside it. An empty result
        // means the 2x2 square is fully covered.
        tempPath.op(getSelectableTouchPath(), Path.Op.DIFFERENCE)
        return tempPath.isEmpty
    }
}
