/*
 * Draws a speed gauge: a fixed 240-degree background arc, a gradient arc over it whose length
 * grows with current up to max, and a round dot at the arc's start. setData stores the values and
 * asks for a redraw. onDraw rotates the canvas 150 degrees clockwise about the centre, so arc
 * angle 0 sits at the lower left and the gap faces down, then draws the background, the progress
 * arc and the dot in that order. The strokeWidth attribute sets the arc thickness, the inset of
 * the arc bounds and the dot radius.
 */
package com.renteto.wifisdk.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.renteto.wifisdk.R
import com.renteto.wifisdk.ext.color
import com.renteto.wifisdk.logger.logInternetSpeedArcSetData
import kotlin.math.max
import kotlin.math.min

private const val ARC_BG_SWEEP_ANGLE = 240f
private const val CANVAS_ROTATE_ANGLE = 150f

class InternetSpeedArcView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {
    private var min = 0
    private var max = 0
    private var current = 0f

    private val bgColor = context.color(R.color.wifi_sdk_internet_speed_arc_bg)
    private val startColor = context.color(R.color.wifi_sdk_internet_speed_arc_start)
    private val endColor = context.color(R.color.wifi_sdk_internet_speed_arc_end)

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val startDotPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        color = startColor
        style = Paint.Style.FILL
    }
    private val rectF = RectF()
    private val strokeWidth: Float

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InternetSpeedArcView)
        strokeWidth = ta.getDimensionPixelSize(R.styleable.InternetSpeedArcView_strokeWidth, 0).toFloat()
        ta.recycle()

        arcPaint.strokeWidth = strokeWidth
    }

    fun setData(min: Int, max: Int, current: Float) {
        logInternetSpeedArcSetData(min, max, current)
        this.min = min
        // Keeps max from falling below min; a negative current is drawn as an empty arc.
        this.max = max(min, max)
        this.current = max(0f, current)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val px = (measuredWidth / 2).toFloat()
        val py = (measuredHeight / 2).toFloat()
        // Saving here and restoring in finally keeps the rotation from leaking into later drawing,
        // even if a draw call throws.
        val save = canvas.save()
        try {
            canvas.rotate(CANVAS_ROTATE_ANGLE, px, py)
            // Insetting by half the stroke keeps the thick stroke inside the padding instead of
            // clipping at the view edge.
            rectF.set(
                paddingLeft + strokeWidth / 2f,
                paddingTop + strokeWidth / 2f,
                measuredWidth - paddingRight - strokeWidth / 2f,
                measuredHeight - paddingBottom - strokeWidth / 2f,
            )
            // background line
            arcPaint.shader = null
            arcPaint.color = bgColor
            canvas.drawArc(rectF, 0f, ARC_BG_SWEEP_ANGLE, false, arcPaint)
            // line with gradient
            val sweep = min(current, max.toFloat()) * ARC_BG_SWEEP_ANGLE / max
            // The stops run from 0 to sweep/360, so endColor is reached exactly at the arc tip; a
            // 120-degree sweep puts the last stop at about 0.333.
            arcPaint.shader = SweepGradient(px, py, intArrayOf(startColor, endColor), floatArrayOf(0f, sweep / 360f))
            canvas.drawArc(rectF, /* startAngle = */ 0f, sweep, false, arcPaint)
            // starting point
            val radius = strokeWidth / 2
            // In rotated coordinates, the right-hand point at centre height is angle 0, which the
            // rotation moves to the arc's start.
            canvas.drawCircle(measuredWidth - radius, py, radius, startDotPaint)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            canvas.restoreToCount(save)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

}
