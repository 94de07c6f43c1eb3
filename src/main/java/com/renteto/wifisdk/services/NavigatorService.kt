/*
 * Opens the SDK's screens and external links from whichever app activity is currently in front.
 * From construction on, it tracks that activity through the application's lifecycle callbacks, so
 * it must exist before any navigation call. Each navigation method runs with that activity as
 * receiver, which serves as the Context for building the intent and as the caller of startActivity
 * or finish.
 */
package com.renteto.wifisdk.services

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.renteto.wifisdk.R
import com.renteto.wifisdk.data.domain.BaseWiFiMap
import com.renteto.wifisdk.data.domain.SpeedTestResult
import com.renteto.wifisdk.data.domain.WiFiMapType
import com.renteto.wifisdk.ext.newWebIntent
import com.renteto.wifisdk.ext.startExternalActivity
import com.renteto.wifisdk.ui.devices.newDevicesListIntent
import com.renteto.wifisdk.ui.education.newWiFiEducationIntent
import com.renteto.wifisdk.ui.maps.details.newWiFiMapIntent
import com.renteto.wifisdk.ui.maps.details.summary.newWiFiMapSummaryIntent
import com.renteto.wifisdk.ui.maps.grid.newWiFiMapsGridIntent
import com.renteto.wifisdk.ui.speedtest.list.newSpeedTestResultsListIntent
import com.renteto.wifisdk.ui.speedtest.result.newSpeedTestResultIntent
import com.renteto.wifisdk.util.DefaultActivityCallbacks
import java.util.Objects

class NavigatorService(app: Application) {
    /**
     * Set on start and resume and cleared on stop, so it is null whenever no activity of the app
     * is visible.
     */
    private var topActivity: Activity? = null

    init {
        app.registerActivityLifecycleCallbacks(object : DefaultActivityCallbacks() {
            override fun onActivityStarted(activity: Activity) {
                topActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = activity
            }

            override fun onActivityStopped(activity: Activity) {
                // The identity check keeps a newly shown activity: when one activity opens
                // another, the new one starts and resumes before the old one stops, so the old
                // one's stop must not clear the new reference.
                if (topActivity == activity) topActivity = null
            }
        })
    }

    private fun withTopActivity(action: Activity.() -> Unit) {
        // Throws NullPointerException with this message if called while no activity is tracked,
        // e.g. with the app in the background.
        Objects.requireNonNull<Activity>(topActivity, "Top Activity is null").apply(action)
    }

    fun closeCurrent() = withTopActivity { finish() }

    private fun openExternalBrowser(urlResId: Int) {
        withTopActivity {
            val url = getString(urlResId)
            // When no intent can be built for the URL, nothing is opened and no error is raised.
            val intent = newWebIntent(this, url) ?: return@withTopActivity
            startExternalActivity(intent)
        }
    }

    /** Dashboard External Link */
    fun openDashboardExternalLink() = openExternalBrowser(R.string.wifi_sdk_dashboard_external_link_value)

    /** Mesh Network Link */
    fun openMeshLink() = openExternalBrowser(R.string.wifi_sdk_map_measurement_performance_mesh_network_link_value)

    /** Speed Test */
    fun openSpeedTestResult(speedTestResult: SpeedTestResult, ) = withTopActivity { startActivity(newSpeedTestResultIntent(this, speedTestResult)) }

    fun openSpeedTestResultsList() = withTopActivity { startActivity(newSpeedTestResultsListIntent(this)) }

    /** WiFi Maps */
    fun openWiFiMapsGrid(wiFiMapType: WiFiMapType) = withTopActivity { startActivity(newWiFiMapsGridIntent(this, wiFiMapType)) }

    fun openWiFiMap(wiFiMap: BaseWiFiMap) {
        withTopActivity {
            startActivity(newWiFiMapIntent(this, wiFiMap))
        }
    }

    /** WiFi Map Report*/
    fun openWiFiMapSummary() = withTopActivity { startActivity(newWiFiMapSummaryIntent(this)) }

    fun closeWiFiMapSummary() = withTopActivity {
        val intent = newWiFiMapsGridIntent(this, WiFiMapType.EDITABLE)
        // CLEAR_TOP with SINGLE_TOP returns to an editable grid already in the task, removing the
        // screens above it and delivering the intent to that instance instead of creating a new
        // one; finish() then also closes the summary screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    fun openDevicesList() = withTopActivity { startActivity(newDevicesListIntent(this)) }

    fun openWiFiEducation() = withTopActivity { startActivity(newWiFiEducationIntent(this)) }
}
