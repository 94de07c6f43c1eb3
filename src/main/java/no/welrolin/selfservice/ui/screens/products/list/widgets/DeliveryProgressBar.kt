package no.welrolin.selfservice.ui.screens.products.list.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import java.text.SimpleDateFormat
import java.util.Locale

import no.welrolin.selfservice.data.domain.products.InternetProduct
import no.welrolin.selfservice.databinding.ProductsListInternetOrderedDeliveryProgressBarBinding
import no.welrolin.selfservice.ui.extensions.applyDimension
import no.welrolin.selfservice.ui.extensions.attrColor

private const val STROKE_WIDTH = 2.0f // value is in DP (multiplied by density to get the correct width)

// Used to "cut away" the padding inside of the icon drawable from line position-calculations, effectively only
// drawing the line from the tip of one state to the tip of the other state.
private const val ICON_INNER_PADDING = 2.0f // value is in DP

/**
 * Renders the "delivery progress bar" for the internet_ordered_delivery element
 */
class DeliveryProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Setting this updates the icons and dates right away; null deactivates every step and hides
     * both dates.
     */
    var delivery: InternetProduct.Delivery? = null
        set(value) {
            // Each step is active once the state reaches its index (0, 1 or 2), so a later state
            // also lights every earlier step.
            bindings.welcome.isActivated = value?.isStateAtLeast(InternetProduct.Delivery.STATE_WELCOME) ?: false
            bindings.processing.isActivated = value?.isStateAtLeast(InternetProduct.Delivery.STATE_PROCESSING) ?: false
            bindings.installation.isActivated = value?.isStateAtLeast(InternetProduct.Delivery.STATE_INSTALLATION) ?: false

            // order: welcome -> processing -> installation

            val installationDate = value?.executedAt?.let { dateFormat.format(it) }
            val createdDate = value?.createdAt?.let { dateFormat.format(it) }

            bindings.welcomeDate.isVisible = !createdDate.isNullOrBlank()
            bindings.welcomeDate.text = createdDate

            bindings.installationDate.isVisible = !installationDate.isNullOrBlank()
            bindings.installationDate.text = installationDate

            // The backing field is stored only after the views are updated.
            field = value
        }

    /**
     * Lazy, so the format is built on first use with the locale current at that time. For example,
     * "dd.MMM" gives "05.Mar" in an English locale.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("dd.MMM", Locale.getDefault())
    }

    /**
     * Inflated with attachToParent = true, so the layout's views are added directly to this
     * FrameLayout.
     */
    private val bindings = ProductsListInternetOrderedDeliveryProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        // The stroke is converted from dp to pixels, so it is 4px at density 2.
        strokeWidth = dpToPx(STROKE_WIDTH)
        color = context.attrColor(android.R.attr.colorPrimary)
    }

    init {
        // FrameLayout skips onDraw by default; without this call, no lines are ever drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // No lines are drawn until the first step is active.
        if (!bindings.welcome.isActivated) {
            return
        }

        // Draw the lines reflecting the states.
        // All lines must be drawn from left items ->> right items
        // All calculations are based on left-coordinates only, since we draw lines from left-to-right only
        // The padding inside the icons is cut off so the lines touch the icon edges
        val iconPadding = dpToPx(ICON_INNER_PADDING)

        // A view's x is relative to its parent, so child x values are added to it to get positions
        // in this view.
        val welcomeX = bindings.welcome.x


        val processingX = bindings.processing.x

        // This is the right edge of the check icon minus the inner padding. For example, with x =
        // 10, check.x = 4, width = 24 and padding = 4px, the result is 34.
        val welcomeEndX = welcomeX + (bindings.welcomeCheck.x + bindings.welcomeCheck.width - iconPadding)
        val processingStartX = (processingX + bindings.processingCheck.x + iconPadding)

        if (bindings.processing.isActivated) {
            // One of last two states
            val processingEndX = processingX + (bindings.processingCheck.x + bindings.processingCheck.width - iconPadding)
            // The installation view sits inside another ViewGroup, so that parent's x is added as
            // well.
            val installationStartX = bindings.installation.let { (it.parent as ViewGroup).x + it.x + bindings.installationCheck.x + iconPadding }

            // draw line from welcome to processing
            canvas.drawLine(welcomeEndX, (bindings.welcomeCheck.y + (bindings.welcomeCheck.height / 2)), processingStartX, (bindings.processingCheck.y + (bindings.processingCheck.height / 2)), linePaint)

            // has installation-check node been done?
            if (bindings.installation.isActivated) {
                // draw line from processing to installation
                canvas.drawLine(processingEndX, (bindings.processingCheck.y + (bindings.processingCheck.height / 2)), installationStartX, (bindings.installationCheck.y + (bindings.installationCheck.height / 2)), linePaint)

            } else {
                // draw half a line from processing towards installation
                val midPointX = processingEndX + ((installationStartX - processingEndX) / 2f)
                // This line stops halfway to installation to show that installation is still
                // pending.
                canvas.drawLine(processingEndX, (bindings.processingCheck.y + (bindings.processingCheck.height / 2)), midPointX, (bindings.installationCheck.y + (bindings.installationCheck.height / 2)), linePaint)
                // draw dot at the end of the line
                canvas.drawCircle(midPointX, ((bindings.processingCheck.y + (bindings.processingCheck.height / 2)) + (bindings.installationCheck.y + (bindings.installationCheck.height / 2))) / 2, linePaint.strokeWidth, linePaint)

            }

        } else {
            // pending
            // draw half a line from welcome towards processing
            val midPointX1 = processingStartX + ((welcomeEndX - processingStartX) / 2f)
            // This is a partial line from welcome, used while processing is not yet active.
            canvas.drawLine(welcomeEndX, (bindings.processingCheck.y + (bindings.processingCheck.height / 2)), midPointX1, (bindings.installationCheck.y + (bindings.installationCheck.height / 2)), linePaint)
            // draw dot at the end of the line
            canvas.drawCircle(midPointX1, ((bindings.processingCheck.y + (bindings.processingCheck.height / 2)) + (bindings.installationCheck.y + (bindings.installationCheck.height / 2))) / 2, linePaint.strokeWidth, linePaint)
        }
    }

    /**
     * This converts dp to pixels using the display density. For example, 2dp at density 3 is 6px.
     */
    private fun dpToPx(dp: Float): Float = context.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp)
}
