/*
 * Represents one cell of a PIN entry. Setting char to a value shows it as plain text, and after a
 * short delay the text is hidden and a mask is shown; setting it back to null hides both and drops
 * any pending hide. The delayed hide is posted to a main-thread Handler and removed on detach.
 * setErrorOccurred tints the cell, the mask and the text with the theme error color or with white.
 */
package no.welrolin.selfservice.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import no.welrolin.selfservice.R
import no.welrolin.selfservice.databinding.ViewPinCellBinding
import no.welrolin.selfservice.ui.extensions.attrColor
import no.welrolin.selfservice.ui.extensions.color

class PinCellView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val bindings = ViewPinCellBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only null-to-value and value-to-null changes update the views. A new value written over an
     * existing one is only stored, and the old text and any pending hide stay as they are.
     */
    var char: Char? = null
        set(value) {
            when {
                value == null -> {
                    bindings.textChar.visibility = View.INVISIBLE
                    bindings.viewCharMask.visibility = View.INVISIBLE
                    mainThreadHandler.removeCallbacks(hideCharRunnable)
                }
                field == null -> {
                    // Show the typed character briefly before masking it
                    bindings.textChar.text = value.toString()
                    bindings.textChar.visibility = View.VISIBLE
                    // With useHideDelay false the hide is still posted with 0 ms, so it runs on a
                    // later main-loop pass and not inline.
                    mainThreadHandler.postDelayed(hideCharRunnable, if (useHideDelay) DELAY_HIDE_CHAR else 0L)
                }
            }
            field = value
        }
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private val hideCharRunnable = Runnable {
        bindings.textChar.visibility = View.INVISIBLE
        bindings.viewCharMask.visibility = View.VISIBLE
    }
    var useHideDelay = true

    fun setErrorOccurred(errorOccurred: Boolean) {
        val colorInt = when {
            errorOccurred -> context.attrColor(R.attr.colorError)
            else -> context.color(android.R.color.white)
        }
        val colorStateList = ColorStateList.valueOf(colorInt)
        ViewCompat.setBackgroundTintList(bindings.root, colorStateList)
        ViewCompat.setBackgroundTintList(bindings.viewCharMask, colorStateList)
        bindings.textChar.setTextColor(colorInt)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null removes every pending callback, so hideCharRunnable cannot change the views
        // after detach.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * The number of milliseconds a typed character stays readable before it is masked.
         */
        private const val DELAY_HIDE_CHAR = 200L
    }

}
