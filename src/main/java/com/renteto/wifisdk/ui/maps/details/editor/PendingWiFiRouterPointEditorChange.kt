package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable

/**
 * A change that is only shown to the user while it is being made.
 *
 * Its functions is similar to [WiFiRouterPointEditorChange], but it does not support being selected,
 * removed or moved.
 */
internal class PendingWiFiRouterPointEditorChange(
    point: PointF,
    val routerPointDrawable: Drawable?
) : EditorChange() {

    override val isDrawChange: Boolean = true
    override val isMovable: Boolean = false
    override val isRemovable: Boolean = false
    override val isPending: Boolean = true
    override val isWiFiMeasurementChange: Boolean = true

    var point: PointF = point

    /**
     * A null drawable gives a zero size here, so the offsets below collapse onto the point itself.
     */
    private val drawableWidth = routerPointDrawable?.intrinsicWidth ?: 0
    private val drawableHeight = routerPointDrawable?.intrinsicHeight ?: 0

    /**
     * The drawable is centred horizontally on the point and sits fully above it, so its bottom
     * edge touches the point. With a 48x64 drawable at (100, 200), the bounds are 76..124 by
     * 136..200.
     */
    private val drawableDx get() = point.x.toInt() - drawableWidth / 2
    private val drawableDy get() = point.y.toInt() - drawableHeight

    override fun drawInternal(canvas: Canvas) {
        routerPointDrawable?.run {
            // Width and height are re-read from the drawable here rather than taken from the
            // cached fields.
            setBounds(
                drawableDx,
                drawableDy,
                drawableDx + intrinsicWidth,
                drawableDy + intrinsicHeight
            )
            draw(canvas)
        }

        if (isEditorDebugMode) {
            canvas.drawCircle(point.x, point.y, 10f, debugFillPaint)
        }
    }

    /**
     * Pending changes are never movable, so any call to this always throws.
     */
    override fun translate(dx: Float, dy: Float): Nothing {
        throw RuntimeException("Not supported")
    }
}
