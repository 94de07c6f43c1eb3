package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable

/**
 * A change that is only shown to the user while it is being made.
 *
 * Its functions is similar to [WiFiMeasurementPointEditorChange], but it does not support being
 * selected, removed or moved.
 */
class PendingWiFiTestPointDrawChange(
    point: PointF,
    val testPointDrawable: Drawable?
) : EditorChange() {

    override val isDrawChange: Boolean = true
    override val isMovable: Boolean = false
    override val isRemovable: Boolean = false
    override val isPending: Boolean = true
    override val isWiFiMeasurementChange: Boolean = true

    var point: PointF = point

    /**
     * The size is captured once at construction, so later changes to the drawable's intrinsic size
     * are not picked up.
     */
    private val drawableWidth = testPointDrawable?.intrinsicWidth ?: 0
    private val drawableHeight = testPointDrawable?.intrinsicHeight ?: 0

    /**
     * The bottom of the drawable is anchored at the point, which lifts it above the tapped spot.
     * With a 40x60 drawable at (50, 80), the bounds are 30..70 by 20..80.
     */
    private val drawableDx get() = point.x.toInt() - drawableWidth / 2
    private val drawableDy get() = point.y.toInt() - drawableHeight

    override fun drawInternal(canvas: Canvas) {
        testPointDrawable?.run {
            setBounds(drawableDx, drawableDy, drawableDx + drawableWidth, drawableDy + drawableHeight)
            draw(canvas)
        }

        if (isEditorDebugMode) {
            canvas.drawCircle(point.x, point.y, 10f, debugFillPaint)
        }
    }

    /**
     * This always throws, which matches isMovable being false.
     */
    override fun translate(dx: Float, dy: Float): Nothing {
        throw RuntimeException("Not supported")
    }
}
