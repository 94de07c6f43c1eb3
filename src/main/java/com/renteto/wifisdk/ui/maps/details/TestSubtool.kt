package com.renteto.wifisdk.ui.maps.details

/** Types of wi-fi test points that can be added to the map. */
enum class TestSubtool {
 /*
  * The points denotes the location on the map (where the test was performed),
  * and the router his wi-fi info is linked to that test.
  */
  WIFI_TEST_POINT,

/*
 * The points denotes the location on the map of the router.
 * They offer an easy way to link wi-fi info of a router to a wi-fi test.
 */
  WIFI_ROUTER_POINT
}
