/*
 * Previews a rectangle dragged from one corner to the opposite corner in any direction. Drawing
 * reorders the two points so drawRect gets left, top, right, bottom. topLeft and rightBottom
 * return the same reordered corners for building the final shape. Both properties are null until
 * both from and to are set.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

class PendingRectEditorChange(
    val pointRadiusPx: Float,
    private val pointPaint: Paint,
    private val rectPaint: Paint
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
        val fromPoint = from ?: return
        canvas.drawCircle(fromPoint.x, fromPoint.y, pointRadiusPx, pointPaint)
        val toPoint = to
        if (toPoint != null) {
            // When the x values are equal the outer else branch is taken, and equal y values take
            // the inner else; both still give a valid left/top order. Example: from (100,50) and
            // to (40,80) takes the outer else and the inner first branch, drawing (40,50,100,80).
            when {
                toPoint.x > fromPoint.x -> when {
                    toPoint.y > fromPoint.y -> {
                        // first point on top left corner
                        canvas.drawRect(
                            fromPoint.x,
                            fromPoint.y,
                            toPoint.x,
                            toPoint.y,
                            rectPaint
                        )
                    }
                    else -> {
                        // top to left
                        canvas.drawRect(
                            fromPoint.x,
                            toPoint.y,
                            toPoint.x,
                            fromPoint.y,
                            rectPaint
                        )
                    }
                }
                else -> when {
                    toPoint.y > fromPoint.y -> {
                        // back to right
                        canvas.drawRect(
                            toPoint.x,
                            fromPoint.y,
                            fromPoint.x,
                            toPoint.y,
                            rectPaint
                        )
                    }
                    else -> {
                        // from bottom right corner
                        canvas.drawRect(
                            toPoint.x,
                            toPoint.y,
                            fromPoint.x,
                            fromPoint.y,
                            rectPaint
                        )
                    }
                }
            }
            // The end marker is drawn after the rectangle, so it appears on top of the outline.
            canvas.drawCircle(toPoint.x, toPoint.y, pointRadiusPx, pointPaint)
        }
    }

    /**
     * The branches mirror the ones used in drawing, and the second case already implies to.y <=
     * from.y. Example: from (100,50) and to (40,80) give (40,50). A new PointF is built on every
     * read.
     */
    val topLeft: PointF?
        get() = from?.let { from -> to?.let { to ->
            when {
                // first point on top left corner
                to.x > from.x && to.y > from.y -> PointF(from.x, from.y)
                // top to left
                to.x > from.x -> PointF(from.x, to.y)
                // back to right
                to.y > from.y -> PointF(to.x, from.y)
                // from bottom right corner
                else -> PointF(to.x, to.y)
            }
        }}


    /**
     * Pairs with topLeft to describe exactly the rectangle that is drawn; the same example, from
     * (100,50) and to (40,80), gives (100,80).
     */
    val rightBottom: PointF?
        get() = from?.let { from -> to?.let { to ->
            when {
                // first point on top left corner
                to.x > from.x && to.y > from.y -> PointF(to.x, to.y)
                // top to left
                to.x > from.x -> PointF(to.x, from.y)
                // back to right
                to.y > from.y -> PointF(from.x, to.y)
                // from bottom right corner
                else -> PointF(from.x, from.y)
            }
        }}

}
