/*
 * Represents a committed circle with a center and a radius, drawn with its own paint. It moves by
 * offsetting its center and gives a touch path for hit-testing when it is selected. Its flags mark
 * it as a finished, movable and removable drawing change.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

class OvalEditorChange(
    val center: PointF,
    val radius: Float,
    private val ovalPaint: Paint
) : EditorChange(), SelectableEditorChange {

    override val isPending = false
    override val isWiFiMeasurementChange = false
    override val isDrawChange = true
    override val isMovable = true
    override val isRemovable = true

    // Touch area is a ring around the circle outline, or a full disc for small circles
    override fun getSelectableTouchPath(): Path {
        return Path().apply {
            val touchAreaDeltaPx = SHAPES_MOVE_TOUCH_PADDING
            // With a padding P, a radius at or below P gives a full disc of radius r+P, which
            // avoids an inner circle of zero or negative radius. Larger circles get a ring from
            // r-P to r+P; for example, r=5P gives a ring from 4P to 6P.
            if (radius <= touchAreaDeltaPx) {
                addCircle(center.x, center.y, radius + touchAreaDeltaPx, Path.Direction.CW)
            } else {
                val outerCircle = Path().apply {
                    addCircle(
                        center.x,
                        center.y,
                        radius + touchAreaDeltaPx,
                        Path.Direction.CW
                    )
                }
                val innerCircle = Path().apply {
                    addCircle(
                        center.x,
                        center.y,
                        radius - touchAreaDeltaPx,
                        Path.Direction.CW
                    )
                }
                addPath(outerCircle)
                // Subtracting the inner disc means a touch deep inside a large circle, away from
                // its outline, does not select it.
                op(innerCircle, Path.Op.DIFFERENCE)
            }
        }
    }

    override fun drawInternal(canvas: Canvas) {
        canvas.drawCircle(center.x, center.y, radius, ovalPaint)
        if (isEditorDebugMode) {
            canvas.drawPath(getSelectableTouchPath(), debugStrokePaint)
        }
    }

    override fun translate(dx: Float, dy: Float) {
        // Offsets the PointF in place, so any holder of the same center object sees the move too.
        center.offset(dx, dy)
    }

}
