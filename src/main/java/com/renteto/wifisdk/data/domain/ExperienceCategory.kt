/*
 * Activity categories with speed ranges in Mbps, where adjacent ranges share boundaries and
 * several categories share one range.
 */
package com.renteto.wifisdk.data.domain

enum class ExperienceCategory(val minSpeedMbps: Int, val maxSpeedMbps: Int) {
    LIGHT_INTERNET_BROWSING(0, 1),
    EMAIL(1, 5),
    INTERNET_BROWSING(1, 5),
    LOW_RES_VIDEO(5, 10),
    VIDEO_CALLING(5, 10),
    HIGH_RES_VIDEO(10, 25),
    HIGH_RES_VIDEO_CALLING(10, 25),
    VIDEO_4K(25, 30),
    GAMING(25, 30)
}
