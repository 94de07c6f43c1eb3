/*
 * Previews a circle while it is being drawn. from is the center and the distance from there to to
 * is the radius. The center marker appears as soon as from exists, and the circle appears once to
 * is set.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import kotlin.math.hypot

class PendingOvalEditorChange(
    val pointRadiusPx: Float,
    private val pointPaint: Paint,
    private val ovalPaint: Paint
) : EditorChange() {

    override var isWiFiMeasurementChange = false
    override val isPending = true
    override val isDrawChange = true
    override var isRemovable: Boolean = false
    override val isMovable = true

    var from: PointF? = null
    var to: PointF? = null

    override fun translate(dx: Float, dy: Float) {
        throw RuntimeException("Not supported")
    }

    fun getRadiusPx(from: PointF, to: PointF): Float {
        // Computes the Euclidean distance; for example, from (0,0) to (3,4) gives a radius of 5.
        return hypot(from.x - to.x, from.y - to.y)
    }

    override fun drawInternal(canvas: Canvas) {
        // Nothing is drawn until from is set, and no marker is drawn at to.
        val fromPoint = from ?: return
        canvas.drawCircle(fromPoint.x, fromPoint.y, pointRadiusPx, pointPaint)
        val toPoint = to
        if (toPoint != null) {
            canvas.drawCircle(
                fromPoint.x,
                fromPoint.y,
                getRadiusPx(fromPoint, toPoint),
                ovalPaint
            )
        }
    }

}
