/*
 * Editor change for a straight line between two points, which can be moved and removed. Moving it
 * shifts both endpoints in place, and selecting it uses a padded band around the line.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import kotlin.math.hypot

internal class LineEditorChange(
    val from: PointF,
    val to: PointF,
    private val linePaint: Paint,
) : EditorChange(), SelectableEditorChange {

    override val isDrawChange: Boolean = true
    override val isMovable = true
    override val isRemovable = true
    override val isPending = false
    override val isWiFiMeasurementChange: Boolean = false

    override fun getSelectableTouchPath(): Path {
        // Builds a rectangle around the segment by shifting both endpoints
        // SHAPES_MOVE_TOUCH_PADDING along the unit normal to each side. For example, from (0,0) to
        // (100,0) gives a length of 100, x shifts of 0 and y shifts of -40 and +40, which makes a
        // 100 by 80 box.
        val lineLength = hypot(from.x - to.x, from.y - to.y)

        val fromTopX = from.x + SHAPES_MOVE_TOUCH_PADDING * (to.y - from.y) / lineLength
        val toTopX = to.x + SHAPES_MOVE_TOUCH_PADDING * (to.y - from.y) / lineLength
        val fromTopY = from.y + SHAPES_MOVE_TOUCH_PADDING * (from.x - to.x) / lineLength
        val toTopY = to.y + SHAPES_MOVE_TOUCH_PADDING * (from.x - to.x) / lineLength

        val fromBottomX = from.x - SHAPES_MOVE_TOUCH_PADDING * (to.y - from.y) / lineLength
        val toBottomX = to.x - SHAPES_MOVE_TOUCH_PADDING * (to.y - from.y) / lineLength
        val fromBottomY = from.y - SHAPES_MOVE_TOUCH_PADDING * (from.x - to.x) / lineLength
        val toBottomY = to.y - SHAPES_MOVE_TOUCH_PADDING * (from.x - to.x) / lineLength

        val path = Path()
        path.moveTo(fromTopX, fromTopY)
        path.lineTo(toTopX, toTopY)
        path.lineTo(toBottomX, toBottomY)
        path.lineTo(fromBottomX, fromBottomY)
        path.lineTo(fromTopX, fromTopY)
        return path
    }

    override fun drawInternal(canvas: Canvas) {
        canvas.drawLine(from.x, from.y, to.x, to.y, linePaint)

        // Debug mode
        if (isEditorDebugMode) {
            canvas.drawPath(getSelectableTouchPath(), debugStrokePaint)
        }
    }

    override fun translate(dx: Float, dy: Float) {
        // offset changes the PointF objects passed to the constructor, so any other holder of
        // those points sees them move too.
        from.offset(dx, dy)
        to.offset(dx, dy)
    }
}
