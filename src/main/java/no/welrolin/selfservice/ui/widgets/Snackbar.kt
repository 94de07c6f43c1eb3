/*
 * Shows a custom bottom bar with a message and an optional action button, built on the Material
 * transient bottom bar. make() places it in a suitable ancestor of the given view and fills it
 * from a Config. onAction() stores the click handler. show() attaches the button listener once the
 * bar is visible and clears both the listener and the handler on dismissal, so onAction() must be
 * called again before each show().
 */
package no.welrolin.selfservice.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import java.io.Serializable
import no.welrolin.selfservice.databinding.ProductActionSnackbarBinding

class Snackbar private constructor(
    parent: ViewGroup,
    private val binding: ProductActionSnackbarBinding
) : BaseTransientBottomBar<Snackbar>(
    parent,
    binding.root,
    object : ContentViewCallback {
        /**
         * Both hooks are empty, so the inner content gets no animation of its own.
         */
        override fun animateContentIn(delay: Int, duration: Int) {
        }

        override fun animateContentOut(delay: Int, duration: Int) {
        }
    }
) {

    init {
        // Zeroes the padding on the base class's container view, so any spacing comes from the
        // inflated layout alone.
        view.setPadding(0, 0, 0, 0)
    }

    // Replaces any earlier handler and returns this, so it can be chained after make().
    fun onAction(action: () -> Unit): Snackbar {
        this.actionCallback = object : ActionCallback {
            override fun onActionClick() {
                action.invoke()
            }
        }
        return this
    }

    override fun show() {
        addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onShown(transientBottomBar: Snackbar) {
                // Attached only in onShown, so taps before the bar is fully shown do nothing; a
                // tap runs the handler and then dismisses.
                binding.action.setOnClickListener {
                    actionCallback?.onActionClick()
                    dismiss()
                }
            }

            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                binding.action.setOnClickListener(null)
                // Drops the handler on every dismissal, so a later show() without a fresh
                // onAction() runs no action.
                actionCallback = null
            }
        })
        super.show()
    }

    private var actionCallback: ActionCallback? = null

    data class Config(
        val message: String,
        @field:BaseTransientBottomBar.Duration val duration: Int,
        val actionTitle: String? = null
    ) : Serializable {

        /**
         * Uses the same null-or-empty rule that make() uses to hide the action button.
         */
        fun isActionSet(): Boolean = !actionTitle.isNullOrEmpty()
    }

    interface ActionCallback {

        fun onActionClick()
    }

    companion object {

        fun make(view: View, config: Config): Snackbar {
            val parent = findSuitableParent(view)
            val binding = ProductActionSnackbarBinding.inflate(LayoutInflater.from(view.context), parent, false)
            binding.text.text = config.message
            binding.action.visibility = if (config.actionTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.action.text = config.actionTitle
            val snackbar = Snackbar(parent, binding)
            snackbar.duration = config.duration
            return snackbar
        }

        /**
         * Returns the first CoordinatorLayout or content-id FrameLayout met while walking up; any
         * other FrameLayout is remembered, and each overwrites the last, so the outermost wins. If
         * none is on the path, the !! throws.
         */
        private fun findSuitableParent(view: View): ViewGroup {
            var current: View? = view
            var fallback: ViewGroup? = null
            do {
                if (current is CoordinatorLayout) {
                    return current
                } else if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        return current
                    } else {
                        fallback = current
                    }
                }
                if (current != null) {
                    if (current.parent is View) {
                        current = current.parent as View
                    } else {
                        current = null
                    }
                }
            } while (current != null)
            return fallback!!
        }
    }
}
