/*
 * Shows how well nine usage categories would work at two speeds, a Wi-Fi speed and an Internet
 * speed, each as its own column of rating icons. setSpeedResults handles each column separately:
 * it shows or hides the column's title, speed text and icons depending on whether that speed is
 * above zero. It then gives each category a bad, good or great icon by comparing the speed with
 * that category's minimum and maximum. The categories list links each category to its two image
 * views from the inflated binding.
 */
package com.renteto.wifisdk.ui.speedtest.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.ExperienceCategory
import com.renteto.wifisdk.databinding.WifiSpeedExperienceViewBinding
import com.renteto.wifisdk.ext.toMbps

class SpeedExperienceView constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Links one category to its icon in the Wi-Fi column and its icon in the Internet column.
     */
    private class CategoryItem(
        val category: ExperienceCategory,
        val resultWiFi: ImageView,
        val resultInternet: ImageView
    )
    /**
     * Passing this as the parent attaches the inflated views to this layout. Keep this line above
     * categories, because property initializers run in order and categories reads views from
     * binding.
     */
    private val binding =
        WifiSpeedExperienceViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both loops in setSpeedResults walk this list, so a category with no entry here never gets an
     * icon.
     */
    private val categories = arrayListOf(
        CategoryItem(
            ExperienceCategory.LIGHT_INTERNET_BROWSING,
            binding.imageWifiExperienceLightInternetBrowsing,
            binding.imageInternetExperienceLightInternetBrowsing
        ),
        CategoryItem(
            ExperienceCategory.EMAIL,
            binding.imageWifiExperienceEmail,
            binding.imageInternetExperienceEmail
        ),
        CategoryItem(
            ExperienceCategory.INTERNET_BROWSING,
            binding.imageWifiExperienceInternetBrowsing,
            binding.imageInternetExperienceInternetBrowsing
        ),
        CategoryItem(
            ExperienceCategory.LOW_RES_VIDEO,
            binding.imageWifiExperienceLowResVideo,
            binding.imageInternetExperienceLowResVideo
        ),
        CategoryItem(
            ExperienceCategory.VIDEO_CALLING,
            binding.imageWifiExperienceVideoCalling,
            binding.imageInternetExperienceVideoCalling
        ),
        CategoryItem(
            ExperienceCategory.HIGH_RES_VIDEO,
            binding.imageWifiExperienceHiResVideo,
            binding.imageInternetExperienceHiResVideo
        ),
        CategoryItem(
            ExperienceCategory.HIGH_RES_VIDEO_CALLING,
            binding.imageWifiExperienceHiResVideoCalling,
            binding.imageInternetExperienceHiResVideoCalling
        ),
        CategoryItem(
            ExperienceCategory.VIDEO_4K,
            binding.imageWifiExperience4kVideo,
            binding.imageInternetExperience4kVideo
        ),
        CategoryItem(
            ExperienceCategory.GAMING,
            binding.imageWifiExperienceGaming,
            binding.imageInternetExperienceGaming
        ),
    )

    init {
        this.orientation = VERTICAL
    }

    fun setSpeedResults(measuredSpeed: Double, targetSpeed: Double) {
        // A speed of zero, below zero or NaN hides the Wi-Fi title, speed and icons. The text and
        // icons are still updated while hidden.
        val hasWifiSpeed = measuredSpeed > 0.0
        binding.textWifiExperienceTitle.visibility = if (hasWifiSpeed) VISIBLE else GONE
        binding.textWifiSpeed.visibility = if (hasWifiSpeed) VISIBLE else GONE
        binding.textWifiSpeed.text = context.toMbps(measuredSpeed)
        categories.forEach { item ->
            item.resultWiFi.visibility = if (hasWifiSpeed) VISIBLE else GONE
            item.resultWiFi.setImageResource(item.category.iconForSpeed(measuredSpeed))
        }

        // The Internet column follows the same rule on its own, so either column can be visible
        // without the other.
        val hasInternetSpeed = targetSpeed > 0.0
        binding.textInternetExperienceTitle.visibility = if (hasInternetSpeed) VISIBLE else GONE
        binding.textInternetSpeed.visibility = if (hasInternetSpeed) VISIBLE else GONE
        binding.textInternetSpeed.text = context.toMbps(targetSpeed)
        categories.forEach { item ->
            item.resultInternet.visibility = if (hasInternetSpeed) VISIBLE else GONE
            item.resultInternet.setImageResource(item.category.iconForSpeed(targetSpeed))
        }
    }

    /**
     * Speeds below the minimum are rated bad, speeds at or above the maximum are rated great, and
     * everything between is good. For a minimum of 5 and a maximum of 25, a speed of 4.9 is bad, 5
     * is good, and 25 is great.
     */
    private fun ExperienceCategory.iconForSpeed(speed: Double): Int =
        when {
            speed < this.minSpeedMbps -> R.drawable.wifi_sdk_ic_experience_bad
            speed >= this.maxSpeedMbps -> R.drawable.wifi_sdk_ic_experience_great
            else -> R.drawable.wifi_sdk_ic_experience_good
        }
}
