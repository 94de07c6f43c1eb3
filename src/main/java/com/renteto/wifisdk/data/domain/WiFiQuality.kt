/*
 * Ties four Wi-Fi quality levels to a pin drawable and three helper text strings used in a
 * measurement performance dialog.
 */
package com.renteto.wifisdk.data.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renteto.wifisdk.R

/**
 * The entries follow the level_1 to level_4 suffixes of their string resources. asWiFiQuality
 * returns them in this declared order as its input rises, so ordinal order matches the measured
 * value.
 */
enum class WiFiQuality(
    @DrawableRes val drawableResId: Int,
    @StringRes val performanceDialogText1ResId: Int,
    @StringRes val performanceDialogText2ResId: Int,
    @StringRes val performanceDialogText3ResId: Int
) {
    /**
     * Returned by asWiFiQuality for any value below 1, negatives included.
     */
    VERY_WEEK(
        R.drawable.wifi_sdk_ic_wifi_pin_red,
        R.string.wifi_sdk_map_measurement_performance_helper_text_1_level_1,
        R.string.wifi_sdk_map_measurement_performance_helper_text_2_level_1,
        R.string.wifi_sdk_map_measurement_performance_helper_text_3_level_1,
    ),
    WEEK(
        R.drawable.wifi_sdk_ic_wifi_pin_yellow,
        R.string.wifi_sdk_map_measurement_performance_helper_text_1_level_2,
        R.string.wifi_sdk_map_measurement_performance_helper_text_2_level_2,
        R.string.wifi_sdk_map_measurement_performance_helper_text_3_level_2
    ),
    OK(
        R.drawable.wifi_sdk_ic_wifi_pin_light_green,
        R.string.wifi_sdk_map_measurement_performance_helper_text_1_level_3,
        R.string.wifi_sdk_map_measurement_performance_helper_text_2_level_3,
        R.string.wifi_sdk_map_measurement_performance_helper_text_3_level_3
    ),
    /**
     * Returned for any value of 10 or more.
     */
    VERY_GOOD(
        R.drawable.wifi_sdk_ic_wifi_pin_dark_green,
        R.string.wifi_sdk_map_measurement_performance_helper_text_1_level_4,
        R.string.wifi_sdk_map_measurement_performance_helper_text_2_level_4,
        R.string.wifi_sdk_map_measurement_performance_helper_text_3_level_4
    );
}
