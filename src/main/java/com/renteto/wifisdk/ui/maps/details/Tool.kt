package com.renteto.wifisdk.ui.maps.details

/** The current tool the user is using. */
enum class Tool {
  /**
   * Adding an entry forces updates to every exhaustive when over tools.
   */
  GRAB,
  ERASE,
  TEXT,
  SHAPES,
  IMAGE,
  TEST
}
