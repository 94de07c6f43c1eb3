/*
 * Represents a Wi-Fi test point marker in the map editor: a drawable whose bottom-center sits on a
 * stored point, drawn on the canvas and hit-tested through a rectangle with the same bounds. The
 * offsets are recomputed from point on each access, so translate moving the point shifts both the
 * drawn bounds and the touch path.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable

internal class WiFiTestPointEditorChange(
    val point: PointF,
    val testPointDrawable: Drawable?,
) : EditorChange(), SelectableEditorChange {

    override val isDrawChange = true
    override val isWiFiMeasurementChange = true
    override val isRemovable = true
    override val isMovable = false
    override val isPending = false

    /**
     * With no drawable both sizes are 0, so the touch path collapses to the point itself.
     */
    val drawableWidth: Int = testPointDrawable?.intrinsicWidth ?: 0
    val drawableHeight: Int = testPointDrawable?.intrinsicHeight ?: 0

    // The drawable is anchored with its bottom-center on the point
    val drawableDx get() = point.x.toInt() - drawableWidth / 2
    /**
     * Example: a 40x60 drawable at point (100, 200) gives dx 80 and dy 140, so it spans x 80 to
     * 120 and y 140 to 200.
     */
    val drawableDy get() = point.y.toInt() - drawableHeight

    override fun getSelectableTouchPath(): Path
        {
            val touchPath = Path()
            touchPath.addRect(
                drawableDx.toFloat(),
                drawableDy.toFloat(),
                drawableDx.toFloat() + drawableWidth,
                drawableDy.toFloat() + drawableHeight,
                Path.Direction.CW,
            )
            return touchPath
        }

    override fun drawInternal(canvas: Canvas) {
        if (testPointDrawable != null) {
            testPointDrawable.setBounds(
                drawableDx,
                drawableDy,
                drawableDx + drawableWidth,
                drawableDy + drawableHeight,
            )
            testPointDrawable.draw(canvas)
        }

        if (isEditorDebugMode) {
            canvas.drawPath(getSelectableTouchPath(), debugStrokePaint)
            canvas.drawCircle(point.x, point.y, 10f, debugFillPaint)
        }
    }

    override fun translate(dx: Float, dy: Float) {
        point.offset(dx, dy)
    }
}
