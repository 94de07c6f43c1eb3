/*
 * Marker change recording that a change was dragged from one point to another, with the shift
 * precomputed as dx and dy. It cannot be drawn, moved or removed.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.PointF

/**
 * Helper to show a change is dragged from starting point to a destination point
 */
internal class MoveEditorChange(val change: EditorChange, val from: PointF, val to: PointF) : EditorChange() {
    override val isDrawChange: Boolean = false
    override fun drawInternal(canvas: Canvas): Nothing {
        throw RuntimeException("Not supported")
    }

    override fun translate(dx: Float, dy: Float): Nothing {
        throw RuntimeException("Not supported")
    }

    /**
     * Computed once at construction; for example, from (10,20) to (50,5) gives dx = 40 and dy =
     * -15.
     */
    val dx = to.x - from.x
    val dy = to.y - from.y
    override val isMovable: Boolean = false
    override val isRemovable: Boolean = false
    override val isPending: Boolean = false
    override val isWiFiMeasurementChange: Boolean = false

    override fun toString(): String {
        return super.toString() + " [$change | dx = $dx | dy = $dy]"
    }
}
