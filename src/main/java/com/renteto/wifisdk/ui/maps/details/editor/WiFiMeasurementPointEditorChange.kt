/*
 * Draws a measured point as an icon centered on point and keeps its measured and target speeds.
 * Its touch area is exactly the icon's rectangle; it can be erased but the move tool never picks
 * it, and its isWiFiMeasurementChange flag keeps it off the plain thumbnail.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable

/**
 * A measured point on the map, with its measured speed and target speed.
 *
 * The drawable representing its placement is decided outside of the editor.
 */
internal class WiFiMeasurementPointEditorChange(
    val point: PointF,
    val drawable: Drawable?,
    val measuredSpeed: Double?,
    val targetSpeed: Double?
) : EditorChange(), SelectableEditorChange {

    override val isDrawChange: Boolean = true
    override val isMovable: Boolean = false
    override val isRemovable: Boolean = true
    override val isPending: Boolean = false
    override val isWiFiMeasurementChange: Boolean = true

    /**
     * Sizes are read once at construction; a null drawable gives 0 x 0, so nothing is drawn and
     * the touch area is empty.
     */
    val drawableWidth = drawable?.intrinsicWidth ?: 0
    val drawableHeight = drawable?.intrinsicHeight ?: 0

    val drawableDx get() = point.x.toInt() - drawableWidth / 2
    /**
     * Integer halves center the icon: a 48 x 48 icon at (200, 300) gets bounds (176, 276)-(224,
     * 324).
     */
    val drawableDy get() = point.y.toInt() - drawableHeight / 2

    override fun getSelectableTouchPath(): Path {
        val rect = Path()

        rect.addRect(
            drawableDx.toFloat(),
            drawableDy.toFloat(),
            drawableDx + drawableWidth.toFloat(),
            drawableDy + drawableHeight.toFloat(),
            Path.Direction.CW
        )
        return rect
    }

    override fun drawInternal(canvas: Canvas) {
        drawable?.run {
            setBounds(
                drawableDx,
                drawableDy,
                drawableDx + drawableWidth,
                drawableDy + drawableHeight
            )
            draw(canvas)
        }

        if (isEditorDebugMode) {
            canvas.drawPath(getSelectableTouchPath(), debugStrokePaint)
            canvas.drawCircle(point.x, point.y, 10f, debugFillPaint)

            val speedText = String.format("Speed: %.1f Mbps", measuredSpeed)
            debugTextPaint.getTextBounds(speedText, 0, speedText.length, debugTextBounds)

            // The debug text is centered horizontally and placed its own height plus 24 px below
            // the point.
            canvas.drawText(
                speedText,
                point.x - debugTextBounds.width() / 2f,
                point.y + debugTextBounds.height() + 24f,
                debugTextPaint
            )
        }
    }

    override fun translate(dx: Float, dy: Float) {
        point.offset(dx, dy)
    }
}
