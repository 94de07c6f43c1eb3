/*
 * Draws a row of circle drawables and, when the two configured colors differ, runs a staggered
 * color wave across them that loops. Construction reads the styled attributes, builds one drawable
 * per dot plus one animator per dot when the colors differ, and then lays the drawables out side
 * by side. Animators start when the view becomes visible or is attached, and are cancelled when it
 * is hidden or detached. The last dot's animator restarts all of them, so the wave keeps looping
 * only while the view is visible and attached. The measured size depends only on radius, spacing
 * and dot count.
 */
package no.welrolin.selfservice.ui.screens.events.list.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import no.welrolin.selfservice.R
import no.welrolin.selfservice.ui.extensions.attrColor

private const val DEFAULT_COUNT = 3
private const val DEFAULT_RADIUS = 6F
/**
 * Each dot starts this fraction of the duration after the previous one; with 500 ms the dots start
 * at 0, 175 and 350 ms.
 */
private const val START_DELAY_FACTOR = 0.35
private const val DEFAULT_ANIM_DURATION = 500

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =  null,
    defStyleAttr: Int =  0
) : View(context, attrs, defStyleAttr) {

    private val drawables = ArrayList<CircleDrawable>()
    private val animations = ArrayList<Animator>()

    private val dotCount: Int
    private val dotRadius: Float
    private val dotColorPrimary: Int
    private val dotColorSecondary: Int
    private val dotAnimDuration: Int
    private val dotSpacing: Float
    /**
     * Drawing and animator starts depend on visibility alone; the loop restart also checks
     * attached.
     */
    private val shouldAnimate: Boolean get() = visibility == VISIBLE
    private var attached = false
    private val widthBetweenDotCenters: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DotsIndicator)
        dotCount = array.getInt(R.styleable.DotsIndicator_indicator_dotCount, DEFAULT_COUNT)
        dotRadius = array.getDimension(R.styleable.DotsIndicator_indicator_dotRadius, DEFAULT_RADIUS)
        dotColorPrimary = array.getColor(R.styleable.DotsIndicator_indicator_dotColorPrimary, context.attrColor(android.R.attr.colorAccent))
        dotColorSecondary = array.getColor(R.styleable.DotsIndicator_indicator_dotColorSecondary, dotColorPrimary)
        dotAnimDuration = array.getInt(R.styleable.DotsIndicator_indicator_dotAnimDuration, DEFAULT_ANIM_DURATION)
        dotSpacing = array.getDimension(R.styleable.DotsIndicator_indicator_dotSpacing, 8F)
        array.recycle()

        // Step from one dot's left edge to the next; radius 6 and spacing 8 give 12 + 8 = 20 px.
        widthBetweenDotCenters = (dotRadius * 2).toInt() + dotSpacing.toInt()

        initDots()
        updateDots()
        // Reassigning the inflated visibility sends it through the overridden setVisibility, so
        // the animators are started or cancelled to match the initial state.
        visibility = visibility
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // The dots are laid out again only when the assigned size differs from the size this view
        // computes for itself.
        if (computeHeight() != height.toFloat() || width.toFloat() != computeWidth())
            updateDots()
    }

    override fun setVisibility(visibility: Int) {

        if (visibility == VISIBLE)
            animations.forEach(Animator::start)
        else
            animations.forEach(Animator::cancel)

        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        if (shouldAnimate) animations.forEach(Animator::start)
    }

    override fun onDetachedFromWindow() {
        attached = false
        animations.forEach(Animator::cancel)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (shouldAnimate)
            drawables.forEach { it.draw(canvas) }
    }

    /**
     * While visible, only the owned dots are accepted, so their invalidations redraw this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean =
        if (shouldAnimate) drawables.contains(who) else super.verifyDrawable(who)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent measure specs are ignored; three dots of radius 6 with spacing 8 measure 52 by
        // 12.
        setMeasuredDimension(computeWidth().toInt(), computeHeight().toInt())
    }

    private fun computeHeight() = dotRadius * 2
    /**
     * Spacing is subtracted once because no gap follows the last dot: 3 * (12 + 8) - 8 = 52.
     */
    private fun computeWidth() = (drawables.size * (dotRadius * 2 + dotSpacing)) - dotSpacing

    private fun initDots() {
        drawables.clear()
        animations.clear()

        for (index in 1..dotCount) {
            val dotDrawable = CircleDrawable().apply {
                setColor(dotColorPrimary)
                setRadius(dotRadius)
                callback = this@DotsIndicator
            }

            drawables.add(dotDrawable)

            // Delays grow with the dot's position; index 3 with 500 ms gets 2 * 175 = 350 ms.
            val startDelay = ((index - 1) * ((dotAnimDuration * START_DELAY_FACTOR).toInt())).toLong()
            // With equal colors no animators are created, so the dots stay static in the primary
            // color.
            if (dotColorPrimary != dotColorSecondary) {
                // Animates from the secondary color to the primary; ArgbEvaluator blends each
                // channel instead of the raw int values.
                ValueAnimator.ofInt(dotColorSecondary, dotColorPrimary).apply {
                    duration = dotAnimDuration.toLong()
                    setEvaluator(ArgbEvaluator())
                    addUpdateListener {
                        dotDrawable.setColor(it.animatedValue as Int)
                    }

                    // The last dot restarts the whole sequence when it finishes
                    if (index == dotCount)
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Restarting every animator replays each one's start delay, so the
                                // staggered wave repeats; the visibility and attachment checks stop
                                // the loop once the view is hidden or detached.
                                if (shouldAnimate && attached) animations.forEach { it.start() }
                            }
                        })

                    this.startDelay = startDelay
                }.also { animations.add(it) }
            }
        }
    }

    private fun updateDots() {
        var left = 0
        var right = (dotRadius * 2).toInt()
        val bottom = (dotRadius * 2).toInt()

        drawables.forEach { dotDrawable ->
            dotDrawable.setRadius(dotRadius)
            // Each dot gets a square of side 2r, shifted right by widthBetweenDotCenters per step.
            dotDrawable.setBounds(left, 0, right, bottom)
            left += widthBetweenDotCenters
            right += widthBetweenDotCenters
        }
    }
}
