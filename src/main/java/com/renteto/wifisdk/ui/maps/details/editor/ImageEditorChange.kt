/*
 * Editor change that draws a bitmap stretched to fill the canvas clip bounds, shifted by the
 * stored offset. It can be removed but not moved, and its selectable area is the bitmap's own size
 * placed at the origin.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import com.renteto.wifisdk.util.BitmapImage

internal class ImageEditorChange(val bitmapImage: BitmapImage) : EditorChange(), SelectableEditorChange {
    override val isDrawChange: Boolean = true
    override val isMovable: Boolean = false
    override val isRemovable: Boolean = true
    override val isPending: Boolean = false
    override val isWiFiMeasurementChange: Boolean = false

    override fun getSelectableTouchPath(): Path {
        val path = Path()
        path.addRect(0f, 0f, bitmapImage.bitmap.width.toFloat(), bitmapImage.bitmap.height.toFloat(), Path.Direction.CW)
        return path
    }

    var dx = 0f
    var dy = 0f
    override fun drawInternal(canvas: Canvas) {
        val bitmap: Bitmap = bitmapImage.bitmap
        val destRect = canvas.clipBounds
        // clipBounds returns a new Rect, so offsetting it leaves the canvas clip unchanged; for
        // example, a clip of 0,0-800,600 with dx = 10 draws the bitmap into 10,0-810,600.
        destRect.offset(dx.toInt(), dy.toInt())
        canvas.drawBitmap(bitmap, null, destRect, null)

        // Debug mode
        if (isEditorDebugMode) {
            canvas.drawPath(getSelectableTouchPath(), debugStrokePaint)
        }
    }

    override fun translate(dx: Float, dy: Float) {
        this.dx = dx
        this.dy = dy
    }
}
