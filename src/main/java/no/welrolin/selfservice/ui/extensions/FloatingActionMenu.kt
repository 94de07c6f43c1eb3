/*
 * Contract for a menu that can be shown or hidden, optionally with animation.
 */
package no.welrolin.selfservice.ui.extensions

interface FloatingActionMenu {

    fun show(show: Boolean, animate: Boolean = true)

    val isShown: Boolean
}
