/*
 * Measures its children in two passes. The first is horizontal with unbounded width to learn their
 * natural width, and the second uses the orientation that width allows.
 */
package no.welrolin.selfservice.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

private const val PEEK_BUTTON_DP = 16

/**
 * A row of buttons that stacks them vertically when they don't fit side by side.
 */
class ButtonBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        orientation = HORIZONTAL
        // An UNSPECIFIED width lets the buttons report their full width. For example, 300px of
        // buttons against 250px offered gives a measuredWidth of 300, so the bar becomes vertical.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
        // A parent that imposes no width limit always counts as fitting.
        val fits = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ||
                measuredWidth <= MeasureSpec.getSize(widthMeasureSpec)
        orientation = if (fits) HORIZONTAL else VERTICAL
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
