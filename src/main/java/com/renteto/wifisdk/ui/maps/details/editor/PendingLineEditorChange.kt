/*
 * Previews a line while it is being drawn. The caller sets from and then to; drawing marks the
 * start point and, once to exists, draws the segment and an end marker. Because isPending is true,
 * it can be stored as a pending change, and translate always throws.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

class PendingLineEditorChange(
    val pointRadiusPx: Float,
    private val pointPaint: Paint,
    private val linePaint: Paint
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

    override fun drawInternal(canvas: Canvas) {
        // Nothing is drawn until from is set.
        val fromPoint = from ?: return
        canvas.drawCircle(fromPoint.x, fromPoint.y, pointRadiusPx, pointPaint)
        val toPoint = to
        if (toPoint != null) {
            canvas.drawLine(fromPoint.x, fromPoint.y, toPoint.x, toPoint.y, linePaint)
            canvas.drawCircle(toPoint.x, toPoint.y, pointRadiusPx, pointPaint)
        }
    }

}
