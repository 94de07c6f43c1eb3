package no.welrolin.selfservice.ui.screens.events.list.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * One dot of [DotsIndicator]: a circle of the given radius, filled with one colour and centred in
 * the bounds.
 */
class CircleDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * Zero until setRadius is called; a circle with radius zero or less draws nothing.
     */
    private var radius = 0F

    fun setColor(color: Int) {
        paint.color = color
        // Redraws through the callback, so colour animations show on every frame.
        invalidateSelf()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Exact centres keep half pixels: bounds from 0 to 9 give a centre of 4.5, not 4.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
