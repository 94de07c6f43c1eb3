/*
 * Place of a row within its group, used to pick row drawables.
 */
package no.welrolin.selfservice.ui.screens.products.list

enum class PositionType {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE,
}
