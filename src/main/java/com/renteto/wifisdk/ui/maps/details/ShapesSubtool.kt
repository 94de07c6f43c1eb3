package com.renteto.wifisdk.ui.maps.details

/** Shapes that can be used on the map. */
enum class ShapesSubtool {
  /** A line that the user can draw using two fingers. */
  LINE,

  /** A rectangle that the user can draw using two fingers. */
  RECT,

  /** A circle that the user can control with two fingers. */
  OVAL
}
