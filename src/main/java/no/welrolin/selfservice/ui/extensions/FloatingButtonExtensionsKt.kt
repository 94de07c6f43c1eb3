/*
 * Turns a floating action button into a toggle for a speed-dial menu. Each click flips the
 * controller's shown flag, which fades the shadow, rotates the button and slides the children in
 * or out. Before the first draw the menu is collapsed without animation, so it starts hidden.
 */
package no.welrolin.selfservice.ui.extensions

import android.view.View

import androidx.core.view.doOnPreDraw

import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.initMenu(shadow: View, vararg children: View): FloatingActionMenu {
    val controller = object : FloatingActionMenu {
        private var shown = true
        private val location = IntArray(2)
        override val isShown get() = shown
        override fun show(show: Boolean, animate: Boolean) {
            val duration = if (animate) 150L else 0L
            if (show) {
                shadow.setOnClickListener { show(false) }
                shadow.animate(duration).alpha(1f)
                animate(duration).rotation(45f)
                for (child in children) {
                    child.animate(duration).alpha(if (child.isEnabled) 1f else 0.5f).translationY(0f)
                }
            } else {
                // Children collapse onto the button. With the button at screen y 1000 and a child
                // at 800, the child gets translationY 200 and fades out.
                val fabY = getLocationOnScreen(location).run { location[1] }
                val childY = children.map { it.getLocationOnScreen(location).run { location[1] } }
                shadow.setOnClickListener(null)
                // Clickability is switched off after the listener is cleared so the transparent
                // shadow stops taking touches.
                shadow.isClickable = false
                shadow.animate(duration).alpha(0f)
                animate(duration).rotation(0f)
                for ((child, y) in children.zip(childY)) {
                    child.animate(duration).alpha(0f).translationY((fabY - y).toFloat())
                }
            }
            shown = show
        }
    }
    setOnClickListener { controller.show(!controller.isShown) }
    doOnPreDraw { controller.show(false, animate = false) }
    return controller
}

private fun View.animate(duration: Long) = animate().setDuration(duration)
