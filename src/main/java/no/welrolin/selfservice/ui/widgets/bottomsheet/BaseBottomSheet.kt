/*
 * Provides a bottom-sheet dialog with a fixed frame: a header with title, optional subtitle and
 * close button, a content slot, and a footer button. init inflates the frame and caches its views.
 * The setContentView overloads then fill only the content slot, and the setters write straight to
 * the cached views. Subclasses pick header visibility through isHeaderVisible(), and the sheet
 * opens fully expanded.
 */
package no.welrolin.selfservice.ui.widgets.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.welrolin.selfservice.R
import no.welrolin.selfservice.ui.extensions.dispatchLiftOnScrollTo
import no.welrolin.selfservice.ui.extensions.string

abstract class BaseBottomSheet(context: Context) : BottomSheetDialog(context) {

    /**
     * Called from this class's init, before any subclass init runs, so an override must not rely
     * on subclass properties.
     */
    open fun isHeaderVisible() = true

    private val headerContainer: View
    private val titleView: TextView
    private val subtitleView: TextView
    private val contentView: FrameLayout
    private val footerContainer: View
    private val buttonView: Button

    init {
        // Calls the superclass version directly because the overrides below use contentView, which
        // is not yet assigned here.
        super.setContentView(R.layout.bottom_sheet)
        findViewById<View>(R.id.bottom_sheet_header_close)!!.setOnClickListener { cancel() }
        headerContainer = findViewById<View>(R.id.bottom_sheet_header_container)!!
        titleView = findViewById<TextView>(R.id.bottom_sheet_header_title)!!
        subtitleView = findViewById<TextView>(R.id.bottom_sheet_header_subtitle)!!
        contentView = findViewById<FrameLayout>(R.id.bottom_sheet_content)!!
        footerContainer = findViewById<View>(R.id.bottom_sheet_footer_container)!!
        buttonView = findViewById<Button>(R.id.bottom_sheet_footer_button)!!
        val scroll = findViewById<NestedScrollView>(R.id.bottom_sheet_scroll)!!
        scroll.dispatchLiftOnScrollTo(headerContainer, footerContainer)
        headerContainer.visibility = if (isHeaderVisible()) View.VISIBLE else View.GONE
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnShowListener {
            // Forces STATE_EXPANDED on every show; if the Material sheet container isn't found,
            // the state is left unchanged.
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    final override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    final override fun setTitle(titleId: Int) {
        titleView.setText(titleId)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        // A null, empty or whitespace-only subtitle hides the view.
        subtitleView.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
        subtitleView.text = subtitle
    }

    fun setSubtitle(@StringRes subtitleId: Int) {
        setSubtitle(context.string(subtitleId))
    }

    override fun setContentView(contentLayoutId: Int) {
        // Swaps only the content slot, leaving the header and footer in place.
        contentView.removeAllViews()
        contentView.addView(layoutInflater.inflate(contentLayoutId, contentView, false))
    }

    override fun setContentView(view: View) {
        contentView.removeAllViews()
        contentView.addView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        contentView.removeAllViews()
        contentView.addView(view, params)
    }

    fun setButton(button: String?, listener: () -> Unit) {
        // The listener is set even when a blank label hides the button.
        buttonView.visibility = if (button.isNullOrBlank()) View.GONE else View.VISIBLE
        buttonView.text = button
        buttonView.setOnClickListener { listener.invoke() }
    }

    fun setButton(@StringRes buttonId: Int, listener: () -> Unit) {
        setButton(context.string(buttonId), listener)
    }

    /**
     * Final, so the lookups done in init cannot be redirected by a subclass override.
     */
    final override fun <T : View?> findViewById(id: Int): T? = super.findViewById(id)
}
