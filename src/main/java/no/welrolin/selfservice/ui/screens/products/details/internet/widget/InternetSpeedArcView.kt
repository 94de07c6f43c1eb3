/*
 * Draws a bandwidth gauge: a 240-degree background arc with a gap at the bottom, overlaid by a
 * progress arc whose length is the current bandwidth as a share of the line's maximum. setData
 * stores the line's minimum, its maximum and the current value, then requests a redraw. onDraw
 * turns these into angles and picks colours by whether a minimum exists and whether the current
 * value has reached it. Stroke width comes from the arcStrokeWidth styled attribute and sets both
 * the arc thickness and the inset of the drawing rectangle.
 */
package no.welrolin.selfservice.ui.screens.products.details.internet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.withRotation

import kotlin.math.max
import kotlin.math.min

import no.welrolin.selfservice.R
import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.ui.extensions.color

private const val TAG = "InternetSpeedArcView"

/**
 * Canvas rotation is clockwise, so arc angle 0 lands at 150 degrees (lower left) and the
 * 240-degree sweep ends at 30 degrees (lower right), leaving a 120-degree gap centred at the
 * bottom.
 */
private const val CANVAS_ROTATE_ANGLE = 150f

private const val ARC_BG_START_ANGLE = 0f
private const val ARC_BG_SWEEP_ANGLE = 240f

class InternetSpeedArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val bgColor: Int = context.color(R.color.internet_speed_arc_bg)
    private val startColor: Int = context.color(R.color.internet_speed_arc_start)
    private val endColor: Int = context.color(R.color.internet_speed_arc_end)

    /**
     * The range and value in bandwidth units, written only by setData and read by onDraw.
     */
    private var min: Int = 0
    private var max: Int = 0
    private var current: Int = 0

    private val strokeWidth: Float

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val startDotPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        color = startColor
        style = Paint.Style.FILL
    }

    private val rectF = RectF()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.InternetSpeedArcView)
        // Defaults to 0 when the attribute is missing, which gives a hairline stroke and no inset.
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.InternetSpeedArcView_arcStrokeWidth, 0).toFloat()
        attributes.recycle()

        arcPaint.strokeWidth = strokeWidth
    }

    fun setData(lineSpec: InternetProduct.LineSpec, currentBandwidth: Int) {
        val minBandwidth = lineSpec.minBandwidth
        val maxBandwidth = lineSpec.maxBandwidth
        logSetData(minBandwidth, maxBandwidth, currentBandwidth)
        min = minBandwidth
        // max is raised to min when the spec has it lower, so the minimum never lies past the end
        // of the arc; current is floored at 0 but not capped, since onDraw caps it at max.
        max = max(minBandwidth, maxBandwidth)
        current = max(0, currentBandwidth)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = (measuredWidth / 2).toFloat()
        val cy = (measuredHeight / 2).toFloat()

        canvas.withRotation(CANVAS_ROTATE_ANGLE, cx, cy) {
            // The oval is inset by half the stroke on each side because the stroke is centred on
            // the path, which keeps it inside the padded area.
            rectF.set(paddingLeft + strokeWidth / 2f, paddingTop + strokeWidth / 2f, measuredWidth - paddingRight - strokeWidth / 2f, measuredHeight - paddingBottom - strokeWidth / 2f)

            arcPaint.shader = null
            arcPaint.color = bgColor
            drawArc(rectF, ARC_BG_START_ANGLE, ARC_BG_SWEEP_ANGLE, false, arcPaint)

            // Angles are proportional to the bandwidth on the background arc
            val minAngle = min * ARC_BG_SWEEP_ANGLE / max
            // For example, min 10, max 100 and current 50 give minAngle 10*240/100 = 24 and
            // currentAngle 50*240/100 = 120; a current of 150 is capped to 100 and fills all 240
            // degrees.
            val currentAngle = min(current, max) * ARC_BG_SWEEP_ANGLE / max
            logArcAngles(minAngle, currentAngle)
            // With no minimum, the progress arc is plain endColor; below the minimum it is plain
            // startColor; otherwise a sweep gradient runs from startColor at angle 0 to endColor
            // at minAngle and stays endColor beyond that.
            if (minAngle == 0f) {
                arcPaint.color = endColor
                drawArc(rectF, 0f, currentAngle, false, arcPaint)
            } else {
                if (currentAngle < minAngle) {
                    arcPaint.color = startColor
                    drawArc(rectF, 0f, currentAngle, false, arcPaint)
                } else {
                    // Gradient stops are fractions of a full turn, so with minAngle 24 the end
                    // colour is reached at 24/360, about 0.067; the shader follows the rotated
                    // canvas, so its 0 matches the arc start.
                    arcPaint.shader = SweepGradient(cx, cy, intArrayOf(startColor, endColor), floatArrayOf(0f, (0f + minAngle) / 360f))
                    drawArc(rectF, 0f, currentAngle, false, arcPaint)

                    // Fills a startColor dot one stroke wide at angle 0, on the right edge at
                    // centre height, which is the arc's start point when right padding is zero.
                    drawCircle(measuredWidth - strokeWidth / 2, cy, strokeWidth / 2, startDotPaint)
                }
            }
        }
    }

    private fun logSetData(min: Int, max: Int, current: Int) {
    }

    private fun logArcAngles(minAngle: Float, currentAngle: Float) {
    }
}
