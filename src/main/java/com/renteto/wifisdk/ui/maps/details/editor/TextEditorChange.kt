/*
 * Draws a single string with its baseline-left corner at point, and lets the move and erase tools
 * pick it by a box around the text's ink bounds.
 */
package com.renteto.wifisdk.ui.maps.details.editor

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint

internal class TextEditorChange(
    val text: String,
    val point: PointF,
    private val textPaint: TextPaint
) : EditorChange(), SelectableEditorChange {

    override val isDrawChange: Boolean = true
    override val isMovable: Boolean = true
    override val isRemovable: Boolean = true
    override val isPending: Boolean = false
    override val isWiFiMeasurementChange: Boolean = false

    override fun getSelectableTouchPath(): Path {
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val selectableMargin = TEXT_MOVE_TOUCH_PADDING

        val selectableComponent = Path()
        val boundsF = RectF(textBounds)
        // The bounds keep only their size: bottom on the baseline, left edge at point.x, then
        // grown by the margin. A 60 x 20 text at (50, 100) gives (50, 80)-(110, 100) before
        // growing.
        boundsF.offsetTo(point.x, point.y - boundsF.height())
        boundsF.inset(-selectableMargin, -selectableMargin)
        selectableComponent.addRect(boundsF, Path.Direction.CW)
        return selectableComponent
    }

    override fun drawInternal(canvas: Canvas) {
        canvas.drawText(text, point.x, point.y, textPaint)
        if (isEditorDebugMode) {
            canvas.drawPath(getSelectableTouchPath(), debugStrokePaint)
        }
    }

    override fun translate(dx: Float, dy: Float) {
        point.offset(dx, dy)
    }
}
