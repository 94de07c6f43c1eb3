/*
 * Represents a drawn rectangle by four corner points that the editor view snaps to, moves and
 * erases. It draws from the top-left to the bottom-right corner, but its selectable area is only a
 * band along each edge, so touches deep inside the rectangle do not pick it. translate shifts the
 * corner objects in place.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

internal class RectEditorChange(
    val topLeft: PointF,
    val topRight: PointF,
    val bottomLeft: PointF,
    val bottomRight: PointF,
    private val rectPaint: Paint
) : EditorChange(), SelectableEditorChange {

    override val isDrawChange: Boolean = true
    override val isMovable: Boolean = true
    override val isRemovable: Boolean = true
    override val isPending: Boolean = false
    override val isWiFiMeasurementChange: Boolean = false

    /**
     * Two subpaths each trace a vertical band and then a horizontal band, 2 * margin wide and
     * centered on the edges: left and top from the top-left corner, then right and bottom from the
     * bottom-right corner. With a margin of 10 and corners (100, 100) to (300, 200), the left band
     * covers x 90..110 and y 90..210.
     */
    override fun getSelectableTouchPath(): Path {
        val width = topRight.x - topLeft.x
        val height = bottomRight.y - topRight.y
        val selectableMargin = SHAPES_MOVE_TOUCH_PADDING

        return Path().apply {
            moveTo(topLeft.x - selectableMargin, topLeft.y - selectableMargin)
            rLineTo(2 * selectableMargin, 0f)
            rLineTo(0f, 2 * selectableMargin + height)
            rLineTo(-2 * selectableMargin, 0f)
            rLineTo(0f, -2 * selectableMargin - height)
            rLineTo(2 * selectableMargin + width, 0f)
            rLineTo(0f, 2 * selectableMargin)
            rLineTo(-2 * selectableMargin - width, 0f)
            rLineTo(0f, -2 * selectableMargin)

            moveTo(bottomRight.x + selectableMargin, bottomRight.y + selectableMargin)
            rLineTo(-2 * selectableMargin, 0f)
            rLineTo(0f, -2 * selectableMargin - height)
            rLineTo(2 * selectableMargin, 0f)
            rLineTo(0f, 2 * selectableMargin + height)
            rLineTo(-2 * selectableMargin - width, 0f)
            rLineTo(0f, -2 * selectableMargin)
            rLineTo(2 * selectableMargin + width, 0f)
            rLineTo(0f, 2 * selectableMargin)
        }
    }

    override fun drawInternal(canvas: Canvas) {
        canvas.drawRect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y, rectPaint)
        if (isEditorDebugMode) {
            canvas.drawPath(getSelectableTouchPath(), debugStrokePaint)
        }
    }

    /**
     * The same PointF objects are shifted, so undo can move them back by the negated offset.
     */
    override fun translate(dx: Float, dy: Float) {
        topLeft.offset(dx, dy)
        topRight.offset(dx, dy)
        bottomLeft.offset(dx, dy)
        bottomRight.offset(dx, dy)
    }
}
