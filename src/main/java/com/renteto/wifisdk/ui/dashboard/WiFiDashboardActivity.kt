/*
 * Hosts the Wi-Fi dashboard screen: an activity that only inflates its layout, plus a helper that
 * builds the Intent used to launch it.
 */
package com.renteto.wifisdk.ui.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renteto.wifisdk.R
import com.renteto.wifisdk.ui.base.BaseWiFiActivity

fun newWiFiDashboardIntent(context: Context) = Intent(context, WiFiDashboardActivity::class.java)

class WiFiDashboardActivity : BaseWiFiActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.wifi_dashboard_activity)
	}
}
