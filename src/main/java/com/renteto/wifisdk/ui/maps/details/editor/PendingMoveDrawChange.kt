/*
 * Previews a move of another change. from is the drag start, and each assignment to to recomputes
 * dx and dy. Drawing renders the wrapped change shifted by that offset through the canvas
 * transform, leaving the wrapped change's own coordinates untouched.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.PointF

class PendingMoveDrawChange(val from: PointF) : EditorChange() {

    override var isWiFiMeasurementChange: Boolean = false
    override var isRemovable: Boolean = false
    override val isPending: Boolean = true
    override val isDrawChange: Boolean = true
    override var isMovable: Boolean = false

    var dx = 0f
    var dy = 0f

    var to: PointF? = null
        set(value) {
            // Example: with from (10,10) and to set to (25,5), dx is 15 and dy is -5. Setting to
            // back to null keeps the last dx and dy.
            field = value
            value?.apply {
                dx = this.x - this@PendingMoveDrawChange.from.x
                dy = this.y - this@PendingMoveDrawChange.from.y
            }
        }

    var change: EditorChange? = null

    override fun translate(dx: Float, dy: Float) {
        throw RuntimeException("Not supported")
    }

    override fun drawInternal(canvas: Canvas) {
        if (to == null) {
            change?.drawInternal(canvas)
        } else {
            // save and restore confine the translation to the wrapped change, so later drawing on
            // the same canvas is not shifted.
            canvas.save()
            canvas.translate(dx, dy)
            change?.drawInternal(canvas)
            canvas.restore()
        }
    }

}
