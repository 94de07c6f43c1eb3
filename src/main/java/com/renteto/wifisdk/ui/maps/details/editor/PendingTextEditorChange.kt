/*
 * Marks a pending text placement at point. Drawing throws unless isDrawChange has been set to
 * true, and even then nothing is drawn. translate always throws.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.PointF

class PendingTextEditorChange(val point: PointF) : EditorChange() {

    override var isWiFiMeasurementChange = false
    override val isPending = true
    override var isRemovable: Boolean = false
    override var isDrawChange = false
    override var isMovable = false

    override fun translate(dx: Float, dy: Float) {
        throw RuntimeException("Not supported")
    }

    override fun drawInternal(canvas: Canvas) {
        if (!isDrawChange) {
            throw RuntimeException("Draw is not supported")
        }
    }

}
