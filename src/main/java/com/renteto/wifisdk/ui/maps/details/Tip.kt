package com.renteto.wifisdk.ui.maps.details

/** Enumeration of different tips to be shown to the user when using the map. */
enum class Tip {
  /**
   * Tips are referenced by name, so renaming an entry changes which tip is meant.
   */
  TOOLS,
  WIFI_ROUTER,
  WIFI_TEST,
  WIFI_PERFORMANCE
}
