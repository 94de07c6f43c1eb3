/*
 * Draws a router pin centered on its point, with the icon's rectangle as its touch area. Unlike
 * measurement points it can be moved as well as erased; its isWiFiMeasurementChange flag keeps it
 * on the measured thumbnail only.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable

/**
 * A router point added to the map. The drawable representing its placement is decided outside of
 * the editor.
 */
internal class WiFiRouterPointEditorChange(
    val point: PointF,
    val routerPointDrawable: Drawable?
) : EditorChange(), SelectableEditorChange {

    override val isDrawChange: Boolean = true
    override val isMovable: Boolean = true
    override val isRemovable: Boolean = true
    override val isPending: Boolean = false
    override val isWiFiMeasurementChange: Boolean = true

    /**
     * A null drawable gives 0 x 0, so nothing is drawn and the touch area is empty.
     */
    private val drawableWidth = routerPointDrawable?.intrinsicWidth ?: 0
    private val drawableHeight = routerPointDrawable?.intrinsicHeight ?: 0

    private val drawableDx get() = point.x.toInt() - drawableWidth / 2
    /**
     * Centering uses integer halves, so a 48 x 64 icon at (100, 200) gets bounds (76, 168)-(124,
     * 232).
     */
    private val drawableDy get() = point.y.toInt() - drawableHeight / 2

    override fun getSelectableTouchPath(): Path {
        val rect = Path()
        // The getters are read once into locals so the path uses one consistent position.
        val drawableDx = drawableDx
        val drawableDy = drawableDy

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
        routerPointDrawable?.run {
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
        }
    }

    override fun translate(dx: Float, dy: Float) {
        point.offset(dx, dy)
    }
}
