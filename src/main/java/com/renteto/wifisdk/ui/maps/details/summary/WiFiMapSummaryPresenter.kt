/*
 * Holds no state and maps each user action on the summary screen to one NavigatorService call; its
 * View interface is empty, since nothing is pushed back to the screen.
 */
package com.renteto.wifisdk.ui.maps.details.summary

import com.renteto.wifisdk.services.NavigatorService
import com.renteto.wifisdk.ui.base.BaseWiFiPresenter

internal class WiFiMapSummaryPresenter(private val navigatorService: NavigatorService) :
    BaseWiFiPresenter<WiFiMapSummaryPresenter.View>() {

    fun openGetMeshNetworkLink() = navigatorService.openMeshLink()

    fun openWiFiEducation() = navigatorService.openWiFiEducation()

    fun closeToDashboard() = navigatorService.closeWiFiMapSummary()

    interface View
}
